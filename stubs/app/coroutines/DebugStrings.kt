// Stand-in for the coroutine library's internal debug-string helpers, only the members these files call.
package app.coroutines

import kotlin.coroutines.Continuation

object DebugStrings {
    fun toDebugString(continuation: Continuation<*>): String =
        "$continuation@" + Integer.toHexString(System.identityHashCode(continuation))
}
