// Stand-in for the coroutine library's internal LockFreeTaskQueue, only the members these files call.
package app.coroutines

import java.util.concurrent.ConcurrentLinkedQueue

class QueueBase<E : Any>(singleConsumer: Boolean) {
    private val queue = ConcurrentLinkedQueue<E>()

    fun add(element: E): Boolean = queue.add(element)

    fun poll(): E? = queue.poll()

    fun size(): Int = queue.size
}
