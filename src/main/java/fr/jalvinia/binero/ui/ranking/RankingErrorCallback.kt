package fr.jalvinia.binero.ui.ranking

import kotlin.jvm.internal.Lambda
import leaderboard.RankingErrorRunnable
import app.results.ResponseCode

class RankingErrorCallback(private val fragment: RankingFragment) : Lambda<Unit>(1), (ResponseCode?) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") error: ResponseCode?) {
        // The error code is ignored. Every failure posts the same runnable, which is skipped when
        // the fragment is detached.
        fragment.activity?.runOnUiThread(RankingErrorRunnable(fragment))
    }
}
