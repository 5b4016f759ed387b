// Stand-in for the coroutine library's internal OpDescriptor, only the members these files call.
package app.coroutines

abstract class Node {
    abstract fun proposeValue(input: Any?): Any?
}
