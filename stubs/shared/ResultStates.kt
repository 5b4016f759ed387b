// Stand-in for the coroutine library's internal result-state helpers, only the members these files call.
package shared

import app.coroutines.CancelledState

@Suppress("UNCHECKED_CAST")
object ResultStates {
    class Failed(@JvmField val cause: Throwable)

    fun <T> toState(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? =
        result.fold({ if (onCancellation != null) CancelledState(it, onCancellation) else it }, { Failed(it) })

    fun <T> toResult(state: Any?): Result<T> = when (state) {
        is Failed -> Result.failure(state.cause)
        is CancelledState -> Result.success(state.result as T)
        else -> Result.success(state as T)
    }
}
