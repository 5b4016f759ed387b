package fr.jalvinia.binero.ui.ranking

import kotlin.jvm.internal.Lambda
import tasks.RankingListRunnable

class RankingLoadCallback(private val fragment: RankingFragment) : Lambda<Unit>(1), (ArrayList<*>) -> Unit {
    override fun invoke(ranks: ArrayList<*>) {
        // Moves the ranks to the UI thread. They are dropped when the fragment has no activity.
        fragment.activity?.runOnUiThread(RankingListRunnable(fragment, ranks, 1))
    }
}
