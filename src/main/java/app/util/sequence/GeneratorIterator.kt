/*
 * Iterates values from a GeneratorSequence and computes each one lazily. State -2 means not
 * started, -1 means the current value was consumed, 0 means finished and 1 means a value is ready.
 */
package app.util.sequence

class GeneratorIterator<T : Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {
	private var state: Int = -2
	private var nextValue: T? = null

	private fun computeNext() {
		val nextItem = if (state == -2) sequence.getInitialValue() else sequence.getNextValue(nextValue!!)
		nextValue = nextItem
		state = if (nextItem == null) 0 else 1
	}

	override fun next(): T {
		if (state < 0) computeNext()
		if (state == 0) throw NoSuchElementException()
		val result = nextValue as T
		state = -1
		return result
	}

	override fun hasNext(): Boolean {
		if (state < 0) computeNext()
		return state == 1
	}
}
