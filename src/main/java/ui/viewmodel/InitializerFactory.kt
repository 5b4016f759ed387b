package ui.viewmodel

import androidx.lifecycle.c0_2
import androidx.lifecycle.d0_2

class InitializerFactory(
    private vararg val initializers: InitializerEntry<*>
) : d0_2.b_2 {
    override fun <T : c0_2> a(modelClass: Class<T>): T {
        // Only the CreationExtras overload b can build instances; a always throws.
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }
    override fun <T : c0_2> b(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: c0_2? = null
        // No early exit, so when several entries match, the last one wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                instance = initializer.initializer.invoke(extras) as? c0_2
            }
        }
        // Throws IllegalArgumentException if nothing matched or the result isn't a c0_2.
        require(instance != null) {
            "No initializer set for given class ${modelClass.name}"
        }
        return instance as T
    }
}
