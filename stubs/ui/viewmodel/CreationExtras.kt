// Stand-in for androidx's CreationExtras, whose constructor and map are internal, only the members these files call.
package ui.viewmodel

interface CreationExtrasKey<T>

abstract class CreationExtras {
    val map: MutableMap<CreationExtrasKey<*>, Any?> = mutableMapOf()

    abstract operator fun <T> get(key: CreationExtrasKey<T>): T?

    object Empty : CreationExtras() {
        override fun <T> get(key: CreationExtrasKey<T>): T? = null
    }
}
