/*
 * Posts a loaded ranking list to a RankingListRunnable on the fragment's UI thread, but only while
 * an activity is attached.
 */
package fr.jalvinia.binero.ui.ranking

import tasks.RankingListRunnable

class RankingLoadCallback(private val fragment: RankingFragment) : (ArrayList<*>) -> Unit {
    override fun invoke(ranks: ArrayList<*>) {
        fragment.activity?.runOnUiThread(RankingListRunnable(fragment, ranks, 1))
    }
}
