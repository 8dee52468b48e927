package f5

import org.junit.Assert.*
import org.junit.Test

class ContextTest {
    private class Element(private val name: String) : f_2.a_2 {
        override val key = object : f_2.b_2<Element> {}

        override fun toString() = name
    }

    @Test
    fun findsFoldsRemovesAndComparesElements() {
        val (a, b, c, d) = "abcd".map { Element(it.toString()) }
        val context = c_2(c, c_2(b, a))
        for (element in listOf(a, b, c)) assertSame(element, context[element.key])
        assertNull(context[d.key])
        assertEquals("[a, b, c]", context.toString())
        assertEquals(c_2(c, b), context.minusKey(a.key))
        assertEquals(c_2(c, a), context.minusKey(b.key))
        assertSame(context, context.minusKey(d.key))
        assertSame(a, c_2(b, a).minusKey(b.key))
        val reordered = c_2(a, c_2(c, b))
        assertEquals(reordered, context)
        assertEquals(reordered.hashCode(), context.hashCode())
    }
}
