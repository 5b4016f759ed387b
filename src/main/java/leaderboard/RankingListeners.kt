/*
 * Click handlers and an error runnable for the ranking screen, each acting on the RankingFragment
 * it holds. The paging listeners change currentPage and call updatePage to redraw, retry calls
 * refreshList, and back pops the navigation stack. A page holds ten rows.
 */
package leaderboard

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.database.DatabaseHelper
import fr.jalvinia.binero.ui.ranking.RankingFragment

/** The index of the ranking's last page, 0 for an empty list. */
private fun lastPage(fragment: RankingFragment): Int = maxOf(0, (fragment.allItems.size - 1) / 10)

class RankingNavClickListener(val fragment: RankingFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}

class RetryClickListener(val fragment: RankingFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.refreshList()
    }
}

class PreviousPageClickListener(val fragment: RankingFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Stops at page 0, so a tap on the first page does nothing.
        if (fragment.currentPage > 0) {
            fragment.currentPage--
            fragment.updatePage()
        }
    }
}

class NextPageClickListener(val fragment: RankingFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With 25 rows, the last page is (25 - 1) / 10 = 2, so pages 0 to 2 exist.
        if (fragment.currentPage < lastPage(fragment)) {
            fragment.currentPage++
            fragment.updatePage()
        }
    }
}

class LastPageClickListener(val fragment: RankingFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.currentPage = lastPage(fragment)
        fragment.updatePage()
    }
}

/** Goes to the page holding the player's own row, if the player is in the list. */
class PaginationTextClickListener(val fragment: RankingFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The first row whose pseudo equals the stored one decides the page; e.g. index 23 opens
        // page 23 / 10 = 2.
        val index = fragment.allItems.indexOfFirst { it.pseudo == DatabaseHelper.instance.pseudo }
        if (index >= 0) {
            fragment.currentPage = index / 10
            fragment.updatePage()
        }
    }
}

/** ranking/ failed: only the retry layout shows. */
class RankingErrorRunnable(val fragment: RankingFragment) : Runnable {
    override fun run() {
        // These views are nullable; a null one is passed over.
        fragment.progressBar?.visibility = View.INVISIBLE
        fragment.recyclerView?.visibility = View.INVISIBLE
        fragment.internetFailLayout?.visibility = View.VISIBLE
    }
}
