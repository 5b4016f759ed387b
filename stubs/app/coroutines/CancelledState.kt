// Stand-in for the coroutine library's internal CompletedWithCancellation, only the members these files call.
package app.coroutines

class CancelledState(@JvmField val result: Any?, @JvmField val onCancellation: (Throwable) -> Unit)
