/*
 * Error callback for quit-app requests that logs the response code, or null.
 */
package app.remote

import android.util.Log
import app.results.ResponseCode

object QuitAppError : Function1<ResponseCode?, Unit> {
    override fun invoke(response: ResponseCode?) {
        Log.e("ApiClient: quit-app", "Code: " + response?.code)
    }
}
