/*
 * Gson-mapped entry: a score, 0 by default, and an optional pseudo.
 */
package app.results

import com.google.gson.annotations.SerializedName

class PlayerScore {
    @SerializedName("score")
    val score = 0

    @SerializedName("pseudo")
    val pseudo: String? = null
}
