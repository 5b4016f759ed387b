// Stand-in for Kotlin's IntProgression, whose constructor is internal; it hands on to it.
package app.ranges

open class IntProgression(start: Int, endInclusive: Int, step: Int) {
    private val progression = kotlin.ranges.IntProgression.fromClosedRange(start, endInclusive, step)

    val first: Int get() = progression.first

    val last: Int get() = progression.last

    open fun isEmpty(): Boolean = progression.isEmpty()
}
