// Stand-in for the flag library's value suppliers, only the members these files call.
package config.store

import java.io.Serializable

interface ValueSupplier<T> {
    fun get(): T
}

// Asks the delegate once, on the first get, and keeps the answer.
open class MemoizingSupplier<T>(private val delegate: ValueSupplier<T>) : ValueSupplier<T> {
    private val value by lazy { delegate.get() }

    override fun get(): T = value
}

class SerializableMemoizingSupplier<T>(delegate: ValueSupplier<T>) : MemoizingSupplier<T>(delegate), Serializable
