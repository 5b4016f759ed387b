/*
 * Reports connectivity by resolving a fixed host name: a successful lookup calls onAvailable, and
 * any exception during lookup calls onUnavailable.
 */
package app.api

import java.net.InetAddress

suspend fun isInternetAvailable(onAvailable: Function0<Unit>?, onUnavailable: Function0<Unit>?) {
    try {
        val address = InetAddress.getByName("google.com")
        address.equals("").run {
            if (!this) {
                onAvailable?.invoke()
            } else {
                onUnavailable?.invoke()
            }
        }
    } catch (e: Exception) {
        onUnavailable?.invoke()
    }
}
