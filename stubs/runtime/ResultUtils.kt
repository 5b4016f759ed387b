// Stand-in for the Kotlin runtime's internal Result helpers, only the members these files call.
package runtime

object ResultUtils {
    // What a failed Result is passed as to invokeSuspend.
    class Failure(@JvmField val exception: Throwable)

    fun throwOnFailure(result: Any?) {
        if (result is Failure) throw result.exception
    }
}
