package arrays

object ArrayConverter {
    /**
     * Copies the array into a new java.util.ArrayList, which callers may cast to ArrayList.
     */
    @JvmStatic
    fun <T> toList(array: Array<T>): List<T> = ArrayList(array.asList())
}
