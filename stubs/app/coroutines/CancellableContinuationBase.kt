// Stand-in for the coroutine library's internal CancellableContinuationImpl, only the members these files call.
package app.coroutines

import kotlinx.coroutines.DisposableHandle

abstract class CancellableContinuationBase<in T> {
    @Volatile
    var parentHandle: DisposableHandle? = null
}
