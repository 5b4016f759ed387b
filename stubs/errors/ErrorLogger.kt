// Stand-in for the coroutine library's exception-handler entry point; it hands on to it.
package errors

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

object ErrorLogger {
    @OptIn(InternalCoroutinesApi::class)
    fun log(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}
