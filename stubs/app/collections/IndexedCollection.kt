// Stand-in for an indexed collection type, only the members these files call.
package app.collections

interface IndexedCollection<T> {
    val size: Int

    operator fun get(index: Int): T
}
