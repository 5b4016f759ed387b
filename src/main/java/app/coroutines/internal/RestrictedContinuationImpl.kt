/*
 * Base for continuations that allow no context: the init check rejects a completion with any other
 * context, and context always reports EmptyCoroutineContext.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) :
    BaseContinuationImpl(completion) {

    init {
        require(completion == null || completion.context == EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext".toString() }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
