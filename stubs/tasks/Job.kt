// Stand-in for a runnable job type, only the members these files call.
package tasks

interface Job {
    fun execute()
}
