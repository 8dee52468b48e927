package f5

import java.io.Serializable
import j5.p_2

internal class c_2(
    private val element: f_2.a_2,
    private val left: f_2
) : f_2, Serializable {

    override fun <E : f_2.a_2> get(key: f_2.b_2<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is c_2) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: p_2<R, f_2.a_2, R>): R =
        operation.b(left.fold(initial, operation), element)

    override fun minusKey(key: f_2.b_2<*>): f_2 {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === h_2 -> element
            else -> c_2(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? c_2 ?: return size
            size++
        }
    }

    private fun contains(element: f_2.a_2): Boolean = get(element.key) == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is c_2) return false

        val size = other.size()
        if (this.size() != size) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next is c_2) {
                cur = next
            } else {
                return other.contains(next as f_2.a_2)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("", object : p_2<String, f_2.a_2, String> {
            override fun b(acc: String, element: f_2.a_2): String =
                if (acc.isEmpty()) element.toString() else "$acc, $element"
        }) + "]"
}
