/*
 * Same two-step state machine as the restricted version, but carrying a given context; a null
 * context makes reading context throw.
 */
package app.coroutines.intrinsics

import app.coroutines.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import runtime.ResultUtils

class UnrestrictedCoroutine(
    completion: Continuation<Any?>?,
    context: CoroutineContext?,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {

    private var label: Int = 0

    /**
     * Label 0 starts block with this as its continuation, label 1 passes the resumed result out,
     * and any later call throws.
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
