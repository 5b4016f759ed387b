/*
 * Parses a JSON response into an entity list for onSuccess, or calls onError instead.
 */
package app.api

import app.results.ResponseCode
import arrays.ArrayConverter
import com.android.volley.Response
import com.google.gson.Gson

class EntityListListener<T>(
    private val onError: (ResponseCode) -> Unit,
    private val onSuccess: (ArrayList<T>) -> Unit
) : Response.Listener<String> {

    override fun onResponse(response: String?) {
        var output: ArrayList<T>? = null

        try {
            // The array class comes from the shared ApiClient.entityClass when the answer arrives,
            // not when the request was made.
            val arrayType = ApiClient.entityClass
            output = ArrayConverter.toList(Gson().fromJson(response, arrayType as Class<Array<T>>)) as ArrayList<T>
        } catch (e: Exception) {
            onError.invoke(ResponseCode(0))
            e.printStackTrace()
        }

        output?.let { list ->
            onSuccess.invoke(list)
        }
    }
}
