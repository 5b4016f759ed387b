/*
 * Lets an IndexedCollection be used in for loops by reading indices 0 up to size.
 */
package app.collections

operator fun <T> IndexedCollection<T>.iterator(): Iterator<T> = object : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < this@iterator.size

    override fun next(): T {
        return this@iterator[index++]
    }
}
