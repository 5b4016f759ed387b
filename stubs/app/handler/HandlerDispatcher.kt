// Stand-in for the coroutine library's Android HandlerContext, only the members these files call.
package app.handler

import android.os.Handler

class HandlerDispatcher(val handler: Handler, val name: String?, val invokeImmediately: Boolean) : BaseDispatcher()
