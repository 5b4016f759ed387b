package handlers

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Ignores the failure of a resent request; it is not stored again.
 */
object NoOpErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        // Nothing to do
    }
}
