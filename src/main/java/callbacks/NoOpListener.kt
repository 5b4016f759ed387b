package callbacks

import com.android.volley.Response

/**
 * Ignores the body of a resent request.
 */
object NoOpListener : Response.Listener<String> {
    override fun onResponse(response: String?) {
        // Nothing to do
    }
}
