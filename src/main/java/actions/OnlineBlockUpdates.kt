package actions

import android.view.View
import android.widget.GridLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.results.LeaderboardEntry
import fr.jalvinia.binero.R
import fr.jalvinia.binero.ui.main.MainFragment

/**
 * Shows the registered player's rank and score from ranking/ and stores the rank; a player who is
 * not in it gets the block from what is stored.
 */
class RankingUiUpdate(
    val onlineBlock: ConstraintLayout,
    val text: TextView,
    val entries: ArrayList<LeaderboardEntry>,
    val title: TextView,
    val loadingSpinner: ProgressBar,
    val gridLayout: GridLayout,
    val rankText: TextView,
    val fragment: MainFragment,
    val scoreText: TextView
) : Runnable {
    override fun run() {
        val own = LeaderboardEntry.storeOwnRank(entries)
        if (fragment.view == null) {
            return
        }
        if (own == null) {
            fragment.updateOnlineBlock()
            return
        }
        onlineBlock.setOnClickListener(OnlineBlockClickListener.instance)
        title.text = own.pseudo
        title.visibility = View.VISIBLE
        text.visibility = View.INVISIBLE
        loadingSpinner.visibility = View.GONE
        gridLayout.visibility = View.VISIBLE
        rankText.text = fragment.formatRank(own.position)
        scoreText.text = String.format(fragment.getString(R.string.concat_points), own.score)
    }
}

/**
 * ranking/ failed: the block shows what is stored.
 */
class ErrorUiUpdate(
    val title: TextView,
    val fragment: MainFragment,
    val text: TextView,
    val loadingSpinner: ProgressBar
) : Runnable {
    override fun run() {
        if (fragment.view != null) {
            fragment.updateOnlineBlock()
        }
    }
}
