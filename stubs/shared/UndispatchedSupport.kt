// Stand-in for the coroutine library's internal undispatched-completion lookup, only the members these files call.
package shared

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object UndispatchedSupport {
    // Nothing here starts coroutines undispatched, so no continuation has such a completion.
    fun updateUndispatchedCompletion(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): Any? = null
}
