/*
 * Writable CreationExtras: starts with initialExtras' entries copied in, and set overwrites any
 * existing value for a key.
 */
package ui.viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: CreationExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    operator fun<T> set(key: CreationExtrasKey<T>, value: T) {
        map[key] = value
    }
}
