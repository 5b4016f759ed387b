/*
 * Runs one block with a receiver as a coroutine without context, stepping through a label counter
 * on each resume.
 */
package app.coroutines.intrinsics

import app.coroutines.internal.RestrictedContinuationImpl
import kotlin.coroutines.Continuation
import runtime.ResultUtils

class RestrictedCoroutine(
    completion: Continuation<Any?>?,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {

    private var label: Int = 0

    /**
     * First resume runs block with this as continuation; if block suspends, the next resume
     * returns its result as final, and a third resume throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                ResultUtils.throwOnFailure(result)
                return block(receiver, this)
            }

            1 -> {
                label = 2
                ResultUtils.throwOnFailure(result)
                return result
            }

            else -> throw IllegalStateException("This coroutine had already completed".toString())
        }
    }
}
