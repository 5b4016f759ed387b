package app.api

import app.results.ResponseCode
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import web.UrlBuilder

object ApiClient {

    private const val API_KEY = "YOUR_API_KEY"

    /**
     * The game server's API; the binero.api system property points it elsewhere, e.g. at the
     * server stand-in.
     */
    val BASE_URL: String
        get() = System.getProperty("binero.api") ?: "https://api.example/binero/api/"
    var entityClass: Any? = null
    /**
     * While requestQueue is null, requests are built but never sent.
     */
    var requestQueue: RequestQueue? = null

    class PendingRequest(val url: String)

    fun <T> request(
        path: String,
        entityClass: Class<T>,
        params: Map<String, Any?>,
        onSuccess: Function1<T, Unit>,
        onError: Function1<ResponseCode?, Unit>
    ) {
        /**
         * The ref holds the growing URL and is also passed to NetworkErrorHandler.
         */
        Ref.ObjectRef<String>().run {
            element = UrlBuilder.build(BASE_URL, path, "?api_key=$API_KEY")
            for (key in params.keys) {
                // Values go in URL-encoded as toString text, so a null appears as "null".
                element += "&$key=${URLEncoder.encode(params[key].toString(), "UTF-8")}"
            }

            StringRequest(Request.Method.GET, element, JsonResponseListener(onSuccess, entityClass, onError), NetworkErrorHandler(onError, this)).also {
                requestQueue?.add(it)
            }
        }
    }
}
