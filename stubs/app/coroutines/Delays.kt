// Stand-in for the coroutine library's Delay and its DefaultDelay, only what these files use: a type.
package app.coroutines

interface DelayBase

object Delays {
    val emptyDelay: DelayBase = object : DelayBase {}
}
