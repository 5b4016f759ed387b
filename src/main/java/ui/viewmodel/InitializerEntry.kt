package ui.viewmodel

import androidx.lifecycle.c0_2
import util.function.Function1

/**
 * Pairs a class with the function InitializerFactory calls to build it.
 */
class InitializerEntry<T : c0_2>(
    val clazz: Class<T>,
    val initializer: Function1<CreationExtras, T>
)
