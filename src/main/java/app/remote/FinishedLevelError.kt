/*
 * Error callback for finished-level requests that logs the response code, or null.
 */
package app.remote

import android.util.Log
import app.results.ResponseCode

object FinishedLevelError : Function1<ResponseCode?, Unit> {
    override fun invoke(response: ResponseCode?) {
        Log.e("ApiClient: finished-level", "Code: " + response?.code)
    }
}
