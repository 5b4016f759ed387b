package app.api

import app.database.DatabaseHelper
import callbacks.NoOpListener
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import handlers.NoOpErrorListener

class ClearNetworkStackTask(private val urls: List<ApiClient.PendingRequest>) : Function0<Unit> {

    override fun invoke() {
        // Each pending URL is resent once and its outcome is ignored.
        for (r in urls) {
            val u = r.url
            ApiClient.requestQueue?.add(StringRequest(Request.Method.GET, u, NoOpListener, NoOpErrorListener))
        }

        // Rows are deleted right after queuing, without waiting for any response.
        DatabaseHelper.instance.writableDatabase.execSQL("DELETE FROM network_stack")
    }
}
