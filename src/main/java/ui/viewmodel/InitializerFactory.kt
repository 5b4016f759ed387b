package ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerFactory(
    private vararg val initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the CreationExtras overload of create can build instances; this one always throws.
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: ViewModel? = null
        // No early exit, so when several entries match, the last one wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                instance = initializer.initializer.invoke(extras) as? ViewModel
            }
        }
        // Throws IllegalArgumentException if nothing matched or the result isn't a ViewModel.
        require(instance != null) {
            "No initializer set for given class ${modelClass.name}"
        }
        return instance as T
    }
}
