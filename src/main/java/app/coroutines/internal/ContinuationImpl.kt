/*
 * Base for continuations that carry a coroutine context and may hold an intercepted copy that must
 * be handed back to the context's interceptor when released.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val contextField: CoroutineContext?,
) : BaseContinuationImpl(completion) {

    /**
     * Inherits the completion's context; with no completion the context stays null and reading it
     * throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = contextField!!

    @Transient
    var intercepted: Continuation<Any?>? = null

    override fun releaseIntercepted() {
        intercepted?.let {
            if (it !== this) {
                (context[ContinuationInterceptor.Key]!! as ContinuationInterceptor).releaseInterceptedContinuation(it)
            }
        }
        // Marks this continuation as already released
        this.intercepted = ReleasedContinuation
    }
}
