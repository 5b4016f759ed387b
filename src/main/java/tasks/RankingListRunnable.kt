/*
 * Hands a ranking list to the ranking screen: it keeps only the LeaderboardEntry items, swaps the
 * progress bar for the list, records the player's own rank and redraws the current page.
 */
package tasks

import android.view.View
import app.database.DatabaseHelper
import app.results.LeaderboardEntry
import fr.jalvinia.binero.ui.ranking.RankingFragment

/**
 * Shows the rows of ranking/ on the ranking screen; kind is not read.
 */
class RankingListRunnable(val fragment: RankingFragment, val ranks: ArrayList<*>, val kind: Int) : Runnable {
    override fun run() {
        val entries = ranks.filterIsInstance<LeaderboardEntry>()
        fragment.allItems = entries
        fragment.progressBar?.visibility = View.INVISIBLE
        fragment.recyclerView?.visibility = View.VISIBLE
        // The register prompt is only ever shown here, never hidden, so a registered player's
        // layout keeps whatever visibility it had.
        if (!DatabaseHelper.instance.isRegistered) {
            fragment.registerInducementLayout?.visibility = View.VISIBLE
        }
        LeaderboardEntry.storeOwnRank(entries)
        fragment.updatePage()
    }
}
