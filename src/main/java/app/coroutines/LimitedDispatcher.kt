/*
 * Runs blocks on an underlying dispatcher with no more than parallelism workers at once. dispatch
 * queues each block and starts a worker only while runningWorkers is below the limit. Each worker
 * is this object running on the underlying dispatcher and draining the shared queue until it is
 * empty.
 */
package app.coroutines

import app.coroutines.DelayBase
import app.coroutines.Delays
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class LimitedDispatcher(private val dispatcher: CoroutineDispatcher, private val parallelism: Int) : CoroutineDispatcher(), Runnable, DelayBase {

    private val delay: DelayBase
    @Volatile
    private var runningWorkers = 0
    private val queue: QueueBase<Runnable> = QueueBase(false)
    private val workerAllocationLock: Any = Any()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        // An unlocked fast check, repeated under the lock so two callers cannot both take the last
        // slot.
        if (runningWorkers >= parallelism) return
        synchronized(workerAllocationLock) {
            if (runningWorkers >= parallelism) return
            ++runningWorkers
        }
        dispatcher.dispatch(this, this)
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun run() {
        while (true) {
            var fairnessCounter = 0
            while (true) {
                val runnable = queue.poll() ?: break
                try {
                    runnable.run()
                } catch (e: Throwable) {
                    // A throwing block is reported, and the worker goes on with the next one.
                    handleCoroutineException(EmptyCoroutineContext, e)
                }
                if (++fairnessCounter < 16) continue
                // After 16 tasks, hand the worker back if the underlying dispatcher needs to dispatch
                if (dispatcher.isDispatchNeeded(this)) {
                    dispatcher.dispatch(this, this)
                    return
                }
            }
            // Decrementing and checking the queue under the same lock as dispatch means a block
            // added after the poll is either seen here or finds a free slot there.
            synchronized(workerAllocationLock) {
                --runningWorkers
                if (queue.size() == 0) return
                ++runningWorkers
            }
        }
    }

    init {
        this.delay = if (dispatcher is DelayBase) dispatcher
        else Delays.emptyDelay
    }
}
