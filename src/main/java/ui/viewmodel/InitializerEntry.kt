/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras.
 */
package ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function1

class InitializerEntry<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: Function1<CreationExtras, T>
)
