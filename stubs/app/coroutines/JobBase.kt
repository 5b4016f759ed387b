// Stand-in for the coroutine library's JobSupport base, which that library marks internal; it hands on to it.
@file:Suppress("DEPRECATION_ERROR")
package app.coroutines

import kotlinx.coroutines.JobSupport

abstract class JobBase : JobSupport(true)
