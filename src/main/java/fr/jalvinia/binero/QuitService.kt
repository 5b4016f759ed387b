/*
 * Started service that sends a quit-app report with the stored device ID, the current time in
 * seconds and the session ID, and sends nothing when no ID is stored.
 */
package fr.jalvinia.binero

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.api.ApiClient as ApiRequestClient
import app.database.DatabaseHelper
import app.remote.ApiClient
import app.remote.QuitAppError
import app.remote.QuitAppSuccess
import app.results.OperationResult

class QuitService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val params = java.util.HashMap<String, Any>()
        val android_id = DatabaseHelper.instance.androidId
        if (android_id != null) {
            params["uid"] = android_id
            params["client_timestamp"] = (System.currentTimeMillis() / 1000).toInt()
            params["session"] = ApiClient.sessionId
            ApiRequestClient.request("quit-app/", OperationResult::class.java, params, QuitAppSuccess, QuitAppError)
        }
        // START_STICKY lets the system recreate the service after killing it, and each
        // onStartCommand call, restarts included, runs the report above without reading the
        // intent.
        return START_STICKY
    }
}
