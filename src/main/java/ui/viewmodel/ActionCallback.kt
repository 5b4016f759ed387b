/*
 * Serves as several callback interfaces at once, casting target to the type each callback needs
 * and, in onValue, branching on kind; a target of the wrong type makes that callback throw
 * ClassCastException.
 */
package ui.viewmodel

import android.view.View
import api.StatusException
import appset.AppSetIdClient
import callbacks.ViewListener
import common.ArgumentPair
import common.EventCodes
import common.EventData
import common.EventDispatcher
import common.EventSink
import common.PairReceiver
import common.SignalPayload
import common.StateListener
import common.ValueListener
import tasks.AsyncResult
import tasks.AsyncResults
import tasks.ResultContinuation

class ActionCallback(
    val target: Any,
    val kind: Int
) : ValueListener, StateListener, ViewListener, ResultContinuation {
    override fun onStart() {
        (target as EventDispatcher).reporter().report(EventCodes.DEFAULT)
    }

    override fun onValue(t: Any?) {
        when (kind) {
            // With kind 1, target must be an ArgumentPair, whose first and second go to the
            // receiver t.
            1 -> (t as PairReceiver).receive((target as ArgumentPair).first, target.second)
            2 -> t as SignalPayload?
            else -> (t as EventSink).accept(target as EventData)
        }
    }

    /**
     * Triggers the first listener, then the second, on the same dispatcher.
     */
    override fun onStop() {
        (target as EventDispatcher).firstListener().trigger()
        (target as EventDispatcher).secondListener().trigger()
    }

    override fun then(task: AsyncResult): Any? {
        var result: Any? = task
        val typed = target as AppSetIdClient
        // Only failures that weren't canceled are remapped; successes, cancellations and
        // non-StatusException errors return task unchanged.
        if (!task.isSuccessful() && !task.isCanceled()) {
            val exception = task.getException()
            if (exception is StatusException) {
                when (exception.status.code) {
                    // These codes retry through the fallback client; for example, code 17 returns
                    // fallback.requestAppSetId() instead of the failed task.
                    43001,
                    43002,
                    43003,
                    17 -> {
                        result = typed.fallback.requestAppSetId()
                    }
                    // 43000 and 15 become new failed results with readable messages; any other
                    // code keeps the original task.
                    43000 -> {
                        result = AsyncResults.forException(Exception(
                            "Failed to get app set ID due to an internal error. Please try " +
                            "again later."
                        ))
                    }
                    15 -> {
                        result = AsyncResults.forException(Exception(
                            "The operation to get app set ID timed out. Please try again later."
                        ))
                    }
                }
            }
        }
        return result
    }

    override fun onView(view: View) {

    }
}
