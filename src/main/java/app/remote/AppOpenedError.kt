/*
 * Error callback for app-opened requests that logs the response code, or null.
 */
package app.remote

import android.util.Log
import app.results.ResponseCode

object AppOpenedError : Function1<ResponseCode?, Unit> {
    override fun invoke(response: ResponseCode?) {
        Log.e("ApiClient: app-opened", "Code: " + response?.code)
    }
}
