/*
 * Holds a coroutine context as a left-leaning chain in which each node has one element plus
 * everything added before it, so the newest element is checked first. Lookup walks the chain in a
 * loop. Fold recurses to the far left first, and minusKey rebuilds only the nodes above the
 * removed element. Equality ignores order: two chains are equal when they have the same size and
 * every element of one is found by its key in the other.
 */
package f5

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folding the left side first puts the oldest element first, so CombinedContext(c,
     * CombinedContext(b, a)) prints "[a, b, c]".
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node holds the key, the left side is the answer as it stands.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // When only this element remains, it is returned alone rather than as a one-node
            // chain.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Counts this node's element and the single element at the far left, then adds one for
        // each further node, so three nodes give 4.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        val size = other.size()
        if (this.size() != size) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The far left end is a single element, which the cast relies on.
                return other.contains(next as Element)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("", object : Function2<String, Element, String> {
            override fun invoke(acc: String, element: Element): String =
                if (acc.isEmpty()) element.toString() else "$acc, $element"
        }) + "]"
}
