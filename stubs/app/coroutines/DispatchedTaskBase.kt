// Stand-in for the coroutine library's internal DispatchedTask, only the members these files call.
package app.coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import shared.ResultStates
import kotlin.coroutines.Continuation

abstract class DispatchedTaskBase<in T>(@JvmField var resumeMode: Int) : Runnable {
    abstract val delegate: Continuation<T>

    abstract fun takeState(): Any?

    open fun cancelCompletedResult(takenState: Any?, cause: Throwable) {}

    // Resumes the wrapped continuation with the saved state; in mode 1 an inactive job resumes it
    // with the job's cancellation exception instead.
    @OptIn(InternalCoroutinesApi::class)
    override fun run() {
        val continuation = (delegate as? DispatchedContinuation<T>)?.continuation ?: delegate
        try {
            val state = takeState()
            val job = if (resumeMode == 1) continuation.context[Job] else null
            if (job != null && !job.isActive) {
                val cause = job.getCancellationException()
                cancelCompletedResult(state, cause)
                continuation.resumeWith(Result.failure(cause))
            } else {
                continuation.resumeWith(ResultStates.toResult(state))
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    fun handleFatalException(exception: Throwable, finallyException: Throwable?) {
        if (finallyException != null) exception.addSuppressed(finallyException)
        handleCoroutineException(delegate.context, Error("Fatal exception in coroutines machinery for $this", exception))
    }
}
