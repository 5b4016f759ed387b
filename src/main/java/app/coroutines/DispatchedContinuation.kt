/*
 * Pairs a continuation with the dispatcher that should run it. resumeWith either stores the result
 * state in savedValue and dispatches this wrapper, hands it to an active unconfined event loop, or
 * resumes the inner continuation inline. The inline resume runs with the thread values described
 * by countOrElement installed. savedValue is handed over once: takeState returns it and puts
 * UNDEFINED_MARKER back.
 */
package app.coroutines

import app.coroutines.CancellableContinuationBase
import app.coroutines.CancelledState
import app.coroutines.DebugStrings
import app.coroutines.DispatchedTaskBase
import kotlinx.coroutines.CoroutineDispatcher
import app.coroutines.EventLoops
import kotlinx.coroutines.NonDisposableHandle
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import shared.ResultStates
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class DispatchedContinuation<T>(val dispatcher: CoroutineDispatcher, val continuation: Continuation<T>) : DispatchedTaskBase<T>(-1), CoroutineStackFrame, Continuation<T> {

    @JvmField
    var savedValue: Any?
    @JvmField
    val countOrElement: Any
    @Volatile
    private var _reusableCancellableContinuation: Any? = null
    override val context: CoroutineContext
        get() = continuation.context

    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame
    override fun getStackTraceElement(): StackTraceElement? = null
    override val delegate: Continuation<T>
        get() = this

    /**
     * Only a CancelledState carries a callback; any other taken state is dropped on cancellation.
     */
    override fun cancelCompletedResult(takenState: Any?, cause: Throwable) {
        if (takenState is CancelledState) {
            takenState.onCancellation(cause)
        }
    }

    override fun takeState(): Any? {
        val t = savedValue
        savedValue = ContinuationUtils.UNDEFINED_MARKER
        return t
    }

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun cancelReusable() {
        // Spins while the slot holds REUSABLE_CLAIMED_MARKER. Afterwards, anything other than a
        // CancellableContinuationBase means there is nothing to cancel.
        while (_reusableCancellableContinuation === ContinuationUtils.REUSABLE_CLAIMED_MARKER) {
        }
        val content = _reusableCancellableContinuation as? CancellableContinuationBase<*> ?: return
        val handle = content.parentHandle
        if (handle != null) {
            handle.dispose()
            // Replaced by NonDisposableHandle so a later call finds no handle left to dispose.
            content.parentHandle = NonDisposableHandle
        }
    }

    override fun resumeWith(result: Result<T>) {
        val ctx = this.continuation.context
        val state = ResultStates.toState(result, null)
        // savedValue and resumeMode are set before dispatch so both are in place when the
        // dispatched task runs.
        if (dispatcher.isDispatchNeeded(ctx)) {
            savedValue = state
            resumeMode = 0
            dispatcher.dispatch(ctx, this)
        } else {
            val eventLoop = EventLoops.current()
            if (eventLoop.isUnconfinedLoopActive) {
                savedValue = state
                resumeMode = 0
                eventLoop.dispatchUnconfined(this)
            } else {
                eventLoop.incrementUseCount(true)
                try {
                    val currentContext = this.context
                    val oldValue = ThreadContexts.update(currentContext, countOrElement)
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        // Always restores, unlike ContinuationUtils.resumeCancellableWith, which
                        // skips this when an undispatched completion is in play.
                        ThreadContexts.restore(currentContext, oldValue)
                    }
                    // Drains the unconfined queue before the use count is released.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    }

    override fun toString(): String {
        return "DispatchedContinuation[" + dispatcher + ", " + DebugStrings.toDebugString(continuation) + "]"
    }

    init {
        savedValue = ContinuationUtils.UNDEFINED_MARKER
        // Folds the context starting from 0; a null result fails the assertion and the constructor
        // throws.
        countOrElement = this.context.fold(0, ThreadContexts.countAll)!!
    }

    companion object {
        init {
            AtomicReferenceFieldUpdater.newUpdater(
                DispatchedContinuation::class.java,
                Any::class.java,
                "_reusableCancellableContinuation"
            )
        }
    }
}
