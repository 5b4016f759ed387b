/*
 * Iterates the array in index order; hasNext is true while index is below its size.
 */
package util.lambda

import kotlin.jvm.internal.markers.KMappedMarker

class ArrayIterator<T>(val array: Array<T>) : Iterator<T>, KMappedMarker {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restores index so a failed next leaves it at size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
