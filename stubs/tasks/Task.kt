// Stand-in for the Play services Task, only the members these files call: a task already finished
// with a result or an exception, and its factories.
package tasks

interface AsyncResult {
    fun isSuccessful(): Boolean

    fun isCanceled(): Boolean

    fun getException(): Exception?
}

class Task<T>(val result: T?, private val exception: Exception?) : AsyncResult {
    override fun isSuccessful(): Boolean = exception == null

    override fun isCanceled(): Boolean = false

    override fun getException(): Exception? = exception
}

object TaskResults {
    fun <T> forResult(result: T): Task<T> = Task(result, null)
}

object AsyncResults {
    fun forException(exception: Exception): AsyncResult = Task<Any?>(null, exception)
}
