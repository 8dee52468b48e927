/*
 * Checks CombinedContext lookup, string form, removal and order-free equality on a chain built as
 * c, then b, then a.
 */
package f5

import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class ContextTest {
    private class Element(private val name: String) : CoroutineContext.Element {
        /**
         * Every instance gets its own key object, so an element is found only by its own key.
         */
        override val key = object : CoroutineContext.Key<Element> {}

        override fun toString() = name
    }

    @Test
    fun findsFoldsRemovesAndComparesElements() {
        val (a, b, c, d) = "abcd".map { Element(it.toString()) }
        val context = CombinedContext(c, CombinedContext(b, a))
        for (element in listOf(a, b, c)) assertSame(element, context[element.key])
        assertNull(context[d.key])
        assertEquals("[a, b, c]", context.toString())
        assertEquals(CombinedContext(c, b), context.minusKey(a.key))
        assertEquals(CombinedContext(c, a), context.minusKey(b.key))
        assertSame(context, context.minusKey(d.key))
        // Removing the head of a two-node chain leaves the other element itself, not a chain.
        assertSame(a, CombinedContext(b, a).minusKey(b.key))
        val reordered = CombinedContext(a, CombinedContext(c, b))
        // The same elements in a different order compare and hash as equal.
        assertEquals(reordered, context)
        assertEquals(reordered.hashCode(), context.hashCode())
    }
}
