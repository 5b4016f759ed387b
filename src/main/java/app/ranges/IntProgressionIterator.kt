/*
 * Iterates an integer progression from start toward last by step, and stops only when a returned
 * value equals last.
 */
package app.ranges

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

internal class IntProgressionIterator(start: Int, private val last: Int, val step: Int) : IntIterator() {

    private var hasNext: Boolean

    private var nextValue: Int

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun nextInt(): Int {
        val value = nextValue

        // For start 1, last 5 and step 2 it returns 1, 3 and 5. An empty progression starts on
        // last with hasNext false, so this check throws.
        if (value == last) {
            if (!hasNext)
                throw NoSuchElementException()
            hasNext = false
        } else {
            nextValue = value + step
        }

        return value
    }

    init {
        hasNext = if (step > 0) start <= last else start >= last
        nextValue = if (hasNext) start else last
    }

}
