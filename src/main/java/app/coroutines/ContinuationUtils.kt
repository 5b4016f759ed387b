/*
 * Holds app-wide helpers on one object: showing and hiding the dialog container inside the current
 * activity, resuming a coroutine continuation, wrapping value suppliers, and two interface hooks.
 * showFragment and hideDialogContainer share shownDialog. showFragment records the target there,
 * and hideDialogContainer resets it to -1. resumeCancellableWith follows the same three paths as
 * DispatchedContinuation.resumeWith: dispatch, queue on the unconfined loop, or resume inline. It
 * sets resume mode 1 and checks the Job before the inline resume.
 */
package app.coroutines

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.coroutines.CancelledState
import kotlinx.coroutines.Job
import app.coroutines.EventLoops
import config.ConfigProvider
import config.store.ConfigStore
import config.store.MemoizingSupplier
import config.store.SerializableMemoizingSupplier
import config.store.ValueSupplier
import fr.jalvinia.binero.App
import fr.jalvinia.binero.NavigationActivity
import fr.jalvinia.binero.R
import app.dialogs.EndGameDialog
import app.dialogs.EndLastLevelGameDialog
import app.dialogs.ResetGameDialog
import app.dialogs.AddHelpDialog
import fr.jalvinia.binero.app.display.ShowDialogRunnable
import ui.dialog.InfoNotifDialog
import ui.dialog.EventNotifDialog
import ui.dialog.UpdateNotifDialog
import app.purchase.popup.BuyPackDialog
import app.purchase.popup.BuyPackPopupDialog
import app.purchase.popup.BuyPackFailDialog
import app.register.RegisterDialogFragment
import shared.Marker
import shared.ResultStates
import shared.UndispatchedSupport
import tasks.Task
import tasks.TaskContinuation
import tasks.TaskResults
import java.io.Serializable
import kotlin.coroutines.Continuation

object ContinuationUtils : ConfigProvider, TaskContinuation {

    /**
     * DispatchedContinuation.savedValue holds this whenever no state is pending; takeState puts it
     * back after each read.
     */
    val UNDEFINED_MARKER = Marker("UNDEFINED", 1)

    /**
     * DispatchedContinuation.cancelReusable spins for as long as its reusable slot holds this
     * marker.
     */
    val REUSABLE_CLAIMED_MARKER = Marker("REUSABLE_CLAIMED", 1)

    /**
     * Hides the dialog container and sets shownDialog back to -1.
     */
    fun hideDialogContainer() {
        val app = App.appContext as App
        // The non-null assertion throws if the application has no current activity.
        val activity: NavigationActivity = app.activity!!
        val frameLayout = activity.findViewById<FrameLayout>(R.id.dialog_container)
        // INVISIBLE hides the container but keeps its space in the layout, unlike GONE.
        frameLayout.visibility = View.INVISIBLE
        shownDialog = -1
    }

    /**
     * Shows the dialog chosen by target in dialog_container. Values are positional and cast per
     * target, so a missing or wrong-typed value throws. Target 0 needs five Ints: points, stars,
     * bonus, moves, hints. Targets 5 and 11 need an Int pack id, a String title and an Int price. Any
     * other number, 3 included, returns without showing anything.
     */
    @JvmStatic @JvmOverloads fun showFragment(
        target: Int,
        value1: Any? = null,
        value2: Any? = null,
        value3: Any? = null,
        value4: Any? = null,
        value5: Any? = null
    ) {
        val app = App.appContext as App
        // Nullable here; it is asserted only at the commit, so a missing activity throws only for
        // targets that build a fragment.
        val activity: NavigationActivity? = app.activity
        val fragment: Fragment
        // Set before the when, so a target that falls to else is still recorded here.
        shownDialog = target
        when (target) {
            0 -> {
                fragment = EndGameDialog()
                fragment.points = value1 as Int
                fragment.stars = value2 as Int
                fragment.bonus = value3 as Int
                fragment.moves = value4 as Int
                fragment.hints = value5 as Int
            }
            1 -> {
                fragment = EndLastLevelGameDialog()
                fragment.points = value1 as Int
                fragment.stars = value2 as Int
                fragment.bonus = value3 as Int
            }
            2 -> fragment = RegisterDialogFragment()
            4 -> {
                fragment = BuyPackFailDialog()
                fragment.title = value1 as String
            }
            5 -> {
                fragment = BuyPackPopupDialog()
                fragment.packId = value1 as Int
                fragment.title = value2 as String
                fragment.amount = value3 as Int
            }
            6 -> {
                fragment = InfoNotifDialog()
                fragment.title = value1 as String
                fragment.content = value2 as String
            }
            7 -> {
                fragment = UpdateNotifDialog()
                fragment.title = value1 as String
                fragment.content = value2 as String
            }
            8 -> {
                fragment = EventNotifDialog()
                fragment.title = value1 as String
                fragment.content = value2 as String
            }
            9 -> fragment = ResetGameDialog()
            10 -> fragment = AddHelpDialog()
            11 -> {
                fragment = BuyPackDialog()
                fragment.packId = value1 as Int
                fragment.title = value2 as String
                fragment.amount = value3 as Int
            }
            else -> return
        }
        // replace swaps out whatever fragment the container held, so the container shows one
        // dialog at a time.
        activity!!.supportFragmentManager.commit {
            replace(R.id.dialog_container, fragment)
        }
        // Runs the commit synchronously, so the fragment is attached before ShowDialogRunnable is
        // handed over.
        activity.supportFragmentManager.executePendingTransactions()
        // runOnUiThread runs the runnable at once when the caller is already on the UI thread;
        // otherwise it is posted.
        activity.runOnUiThread(ShowDialogRunnable(activity))
    }

    /**
     * A non-DispatchedContinuation is resumed directly. A DispatchedContinuation is dispatched if
     * its dispatcher asks for it, queued if an unconfined loop is already active on this thread,
     * or otherwise resumed inline here.
     */
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun <T> resumeCancellableWith(
        continuation: Continuation<T>,
        result: Result<T>,
        onCancellation: ((Throwable) -> Unit)? = null
    ) {
        if (continuation is DispatchedContinuation) {
            // The state goes into savedValue, where the dispatched task later takes it through
            // takeState.
            val state = ResultStates.toState(result, onCancellation)
            if (continuation.dispatcher.isDispatchNeeded(continuation.context)) {
                continuation.savedValue = state
                // Mode 1 here, where DispatchedContinuation.resumeWith sets 0. Both values are
                // stored before dispatch so they are in place when the task runs.
                continuation.resumeMode = 1
                continuation.dispatcher.dispatch(continuation.context, continuation)
            } else {
                val eventLoop = EventLoops.current()
                if (eventLoop.isUnconfinedLoopActive) {
                    continuation.savedValue = state
                    continuation.resumeMode = 1
                    eventLoop.dispatchUnconfined(continuation)
                } else {
                    // The use count is taken for the inline path and released in finally, even
                    // when the resume or the drain throws.
                    eventLoop.incrementUseCount(true)
                    try {
                        val job = continuation.context[Job.Key]
                        var cancelled = false
                        // A Job that is no longer active replaces result with its cancellation
                        // exception. A CancelledState's callback receives that cause before the
                        // failure is delivered.
                        if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            if (state is CancelledState) {
                                state.onCancellation(cause)
                            }
                            // Sent through the wrapper's own resumeWith, not straight to the inner
                            // continuation.
                            continuation.resumeWith(Result.failure(cause))
                            cancelled = true
                        }
                        if (!cancelled) {
                            val delegate = continuation.continuation
                            val countOrElement = continuation.countOrElement
                            val context = delegate.context
                            // update installs the context's thread values and returns the previous
                            // ones. Those are put back in the finally unless an undispatched
                            // completion took over that duty.
                            val oldValue = ThreadContexts.update(context, countOrElement)
                            val undispatched = if (oldValue !== ThreadContexts.noThreadElements) {
                                UndispatchedSupport.updateUndispatchedCompletion(delegate, context, oldValue)
                            } else {
                                null
                            }
                            try {
                                continuation.continuation.resumeWith(result)
                            } finally {
                                // An undispatched completion restores the context itself when it
                                // completes.
                                if (undispatched == null) {
                                    ThreadContexts.restore(context, oldValue)
                                }
                            }
                        }
                        // Drains every event queued on the unconfined loop during the resume
                        // before the use count is released.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (e: Throwable) {
                        // Any throwable from the resume or the drain goes to handleFatalException
                        // instead of the caller.
                        continuation.handleFatalException(e, null)
                    } finally {
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }

    /**
     * Returns the supplier unchanged if it is already either memoizing wrapper, so calling this
     * twice yields the first wrapper. Otherwise a Serializable supplier gets
     * SerializableMemoizingSupplier and any other gets MemoizingSupplier.
     */
    fun <T> ensureSerializable(supplier: ValueSupplier<T>): ValueSupplier<T> {
        if (supplier !is MemoizingSupplier<*> && supplier !is SerializableMemoizingSupplier<*>) {
            return if (supplier is Serializable) SerializableMemoizingSupplier(supplier)
            else MemoizingSupplier(supplier)
        }
        return supplier
    }

    /**
     * -1 while no dialog is shown; otherwise the last target passed to showFragment.
     */
    var shownDialog = -1

    /**
     * The cast fails for any non-Bundle result. A bundle holding the google.messenger key becomes
     * a null result, and null or any other bundle passes through as the task's result.
     */
    override fun then(result: Any?): Task<Bundle?> {
        val bundle = result as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) TaskResults.forResult(null)
        else TaskResults.forResult(bundle)
    }

    /**
     * Returns the settings value itself, where SetFactory returns the settings size as an Int.
     */
    override fun configuredSize(): Any {
        return ConfigStore.instance.settings().value()
    }
}
