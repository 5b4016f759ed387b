/*
 * Turns a network error report into a RankingErrorRunnable on the fragment's UI thread, ignoring
 * the response code.
 */
package fr.jalvinia.binero.ui.ranking

import leaderboard.RankingErrorRunnable
import app.results.ResponseCode

class RankingErrorCallback(private val fragment: RankingFragment) : (ResponseCode?) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") error: ResponseCode?) {
        fragment.activity?.runOnUiThread(RankingErrorRunnable(fragment))
    }
}
