/*
 * Reports device events to the remote API: each send reads the Android id from DatabaseHelper,
 * puts it in a map with the event fields, and passes that map to app.api.ApiClient.request with a
 * path, the OperationResult type, and a success and an error callback. Both sends do nothing when
 * no Android id is stored. The session id is built once, when the companion initialises, and is
 * then shared by every ad-opened report.
 */
package app.remote

import android.util.Log
import app.database.DatabaseHelper
import app.results.OperationResult
import app.results.ResponseCode
import java.util.UUID

class ApiClient private constructor() {

    fun sendFcmToken(token: String?) {

        val androidId = DatabaseHelper.instance.androidId

        if (token != null && androidId != null) {
            val api = app.api.ApiClient
            val data: MutableMap<String, Any> = HashMap()
            data["fb_token"] = token
            data["uid"] = androidId
            api.request("fcm-token/", OperationResult::class.java, data, FcmTokenSuccess, FcmTokenError)
        }
    }

    fun sendAdOpened(type: String?) {

        val androidId = DatabaseHelper.instance.androidId

        if (androidId != null) {
            val api = app.api.ApiClient
            // Values may be null here because type is nullable and is sent as given.
            val data: MutableMap<String, Any?> = HashMap()
            data["uid"] = androidId
            data["type"] = type
            // Seconds since the epoch, truncated to Int; e.g. 1700000000123 ms becomes 1700000000.
            data["client_timestamp"] = (System.currentTimeMillis() / 1000).toInt()
            data["session"] = sessionId
            api.request("ad-opened/", OperationResult::class.java, data, AdOpenedSuccess, AdOpenedError)
        }
    }

    object FcmTokenSuccess : Function1<OperationResult, Unit> {

        override fun invoke(result: OperationResult) {
            // Nothing to do
        }

    }

    object FcmTokenError : Function1<ResponseCode?, Unit> {

        override fun invoke(response: ResponseCode?) {
            Log.e("ApiClient: fcm-token", "Code: " + response?.code)
        }
    }

    object AdOpenedSuccess : Function1<OperationResult, Unit> {

        override fun invoke(result: OperationResult) {
            // Nothing to do
        }

    }

    object AdOpenedError : Function1<ResponseCode?, Unit> {

        override fun invoke(response: ResponseCode?) {
            Log.e("ApiClient: ad-opened", "Code: " + response?.code)
        }
    }
    companion object {
        @JvmField
        val instance: ApiClient = ApiClient()
        lateinit var sessionId: String

        /**
         * Dashes are removed before taking ten characters, so the suffix is ten hex digits of the
         * UUID; with id abc the session is abc_ plus those digits, and a null or empty id gives
         * the digits alone.
         */
        init {
            val androidId = DatabaseHelper.instance.androidId
            if (androidId != null && androidId.length > 0) {
                sessionId = androidId + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 10)
            } else {
                sessionId = UUID.randomUUID().toString().replace("-", "").substring(0, 10)
            }
        }
    }
}
