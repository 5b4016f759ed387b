// Stand-in for the coroutine library's internal ThreadLocalEventLoop, only the members these files call.
package app.coroutines

object EventLoops {
    private val loops = ThreadLocal<EventLoop>()

    fun current(): EventLoop = loops.get() ?: EventLoop().also(loops::set)

    // One per thread: counts nested unconfined resumes and queues the tasks they hand over.
    class EventLoop {
        private var useCount = 0L
        private val unconfinedQueue = ArrayDeque<DispatchedTaskBase<*>>()

        val isUnconfinedLoopActive: Boolean
            get() = useCount >= 1L shl 32

        fun incrementUseCount(unconfined: Boolean) {
            useCount += if (unconfined) 1L shl 32 else 1L
        }

        fun decrementUseCount(unconfined: Boolean) {
            useCount -= if (unconfined) 1L shl 32 else 1L
        }

        fun dispatchUnconfined(task: DispatchedTaskBase<*>) {
            unconfinedQueue.addLast(task)
        }

        fun processUnconfinedEvent(): Boolean {
            val task = unconfinedQueue.removeFirstOrNull() ?: return false
            task.run()
            return true
        }
    }
}
