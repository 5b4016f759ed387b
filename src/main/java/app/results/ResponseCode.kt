/*
 * Gson-mapped response carrying a single numeric "code" field, read as an Int.
 */
package app.results

import com.google.gson.annotations.SerializedName

class ResponseCode(@SerializedName("code") val code: Int)
