package app.api

import app.database.DatabaseHelper
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest

class ClearNetworkStackTask(private val urls: List<ApiClient.PendingRequest>) : Function0<Unit> {

    override fun invoke() {
        // Each pending URL is resent once. Its row is deleted once the server answers, even with an
        // error; with no answer it stays for the next start.
        for (r in urls) {
            val u = r.url
            val delivered = { DatabaseHelper.instance.writableDatabase.execSQL("DELETE FROM network_stack WHERE url = ?", arrayOf(u)) }
            ApiClient.requestQueue?.add(StringRequest(Request.Method.GET, u, { delivered() }, { if (it.networkResponse != null) delivered() }))
        }
    }
}
