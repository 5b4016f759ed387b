/*
 * Gson-mapped reply with a "success" flag, false if the JSON omits it.
 */
package app.results

import com.google.gson.annotations.SerializedName

class OperationResult {
    @SerializedName("success")
    private val success = false
}
