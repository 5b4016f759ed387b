// Stand-in for the Play services task continuations, only the members these files call.
package tasks

interface TaskContinuation {
    fun then(result: Any?): Task<*>
}

interface ResultContinuation {
    fun then(task: AsyncResult): Any?
}
