package app.results

import app.database.DatabaseHelper
import com.google.gson.annotations.SerializedName

/**
 * One row of ranking/; Gson fills these from the JSON keys.
 */
class LeaderboardEntry {
    @SerializedName("position")
    val position = 0

    @SerializedName("pseudo")
    val pseudo: String? = null

    @SerializedName("score")
    val score = 0

    companion object {
        /**
         * The registered player's own row, found by pseudo, whose position is stored in
         * rank_pos_cache; null when the player is not registered or not in the list.
         */
        fun storeOwnRank(entries: List<LeaderboardEntry>): LeaderboardEntry? {
            val db = DatabaseHelper.instance
            val own = if (db.isRegistered) entries.firstOrNull { it.pseudo == db.pseudo } else null
            own?.let { db.updateRankPosCache(it.position) }
            return own
        }
    }
}
