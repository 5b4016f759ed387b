package util.lambda

import util.marker.IteratorMarker

class ArrayIterator<T>(val array: Array<T>) : Iterator<T>, IteratorMarker {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next() leaves index, and hasNext(), unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
