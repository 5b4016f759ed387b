// Stand-in for the Kotlin runtime's internal BaseContinuationImpl, only the members these files call.
package app.coroutines.internal

import runtime.ResultUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?> {
    abstract fun invokeSuspend(result: Any?): Any?

    open fun releaseIntercepted() {}

    // Runs invokeSuspend and hands each outcome up the chain of completions until one suspends.
    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion!!
            val outcome = try {
                val value = current.invokeSuspend(param.getOrElse { ResultUtils.Failure(it) })
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            current.releaseIntercepted()
            if (completion !is BaseContinuationImpl) return completion.resumeWith(outcome)
            current = completion
            param = outcome
        }
    }
}
