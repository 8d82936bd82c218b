package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A context made of a single [element] and the rest of the context in [left].
 * Lookups and folds walk the chain of nodes through [left].
 */
class CombinedContext(
    @JvmField val element: Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Checks each node's own element before its left, so the most recently added element wins when
     * keys repeat.
     */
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
     * Two combined contexts are equal when they have the same number of elements
     * and every element of one is found under its key in the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing sizes first lets a one-way containsAll stand in for set equality.
        return other is CombinedContext && other.size() == size() && other.containsAll(this)
    }

    /**
     * The sum over all elements ignores order, matching equals, which also ignores order.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // the last node holds a single element
                return contains(next as Element)
            }
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun size(): Int {
        var cur = this
        // Starts at 2 because a combined node holds its element plus at least one element on the
        // left.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * Folds the left side first, so elements are visited from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Dropping this node's element leaves exactly the left side.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Reuses this node when nothing on the left was removed, and collapses to the bare
            // element when the left becomes empty.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
