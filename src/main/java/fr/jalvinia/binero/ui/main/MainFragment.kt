/*
 * Shows the app's main menu. onViewCreated wires the play, rank, setting and rules buttons, then
 * either hides the online block on first run or fills it from values cached in DatabaseHelper.
 * From the second onResume on, a GET to the ranking endpoint is queued on the shared Volley queue.
 * Its success or error callback posts RankingUiUpdate or ErrorUiUpdate back to the UI thread. The
 * fragment stays on EventBus from onStart until onDetach, so a RegisterDoneEvent rebuilds the
 * block from the cache whenever a view exists.
 */
package fr.jalvinia.binero.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import fr.jalvinia.binero.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import app.api.ApiClient
import app.api.EntityListListener
import app.api.NetworkErrorHandler
import app.results.LeaderboardEntry
import app.results.ResponseCode
import app.database.DatabaseHelper
import kotlin.jvm.internal.Ref
import rankingevents.RegisterDoneEvent
import actions.ErrorUiUpdate
import actions.OfflineBlockClickListener
import actions.OnlineBlockClickListener
import actions.PlayClickListener
import actions.RankClickListener
import actions.RankingUiUpdate
import actions.RulesClickListener
import actions.SettingClickListener
import web.UrlBuilder

class MainFragment : Fragment() {
    /**
     * False after the first onResume. The first resume skips the network refresh because
     * onViewCreated has just filled the block from the cache.
     */
    private var isFirstResume = true
    /**
     * Copied from DatabaseHelper.isFirstTime in onViewCreated; true means the online block was
     * made invisible instead of filled.
     */
    private var hideOnlineBlock = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.nav_fragment_main, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the registration in onStart. The subscription lasts through onStop, so
        // events can arrive while the fragment has no view.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            // Views are found here on the main thread before launching, so the coroutine and its
            // callbacks hold these references instead of calling requireView later.
            val onlineBlock: ConstraintLayout = requireView().findViewById(R.id.online_block)
            val loadingSpinner: ProgressBar = requireView().findViewById(R.id.progressBar)
            val title: TextView = requireView().findViewById(R.id.online_pseudo)
            val text: TextView = requireView().findViewById(R.id.online_mode_text)
            val gridLayout: GridLayout = requireView().findViewById(R.id.grid_layout)
            val rankText: TextView = requireView().findViewById(R.id.rank_text)
            val scoreText: TextView = requireView().findViewById(R.id.score_text)

            // The launched block only builds and queues the request; Volley later calls the
            // listener or the error handler given below.
            GlobalScope.launch {
                // activity is null once the fragment is detached, and the update is then dropped
                // without effect.
                val onGetResponse: (ArrayList<LeaderboardEntry>) -> Unit = {
                    activity?.runOnUiThread(
                        RankingUiUpdate(
                            onlineBlock, text, it,
                            title, loadingSpinner, gridLayout, rankText, this@MainFragment, scoreText
                        )
                    )
                }
                val onError: (ResponseCode?) -> Unit = {
                    activity?.runOnUiThread(
                        ErrorUiUpdate(
                            title, this@MainFragment, text, loadingSpinner
                        )
                    )
                }

                val url = UrlBuilder.build(
                    ApiClient.BASE_URL, "ranking/", "?api_key=YOUR_API_KEY"
                )
                // Shared static state on ApiClient, set right before the request is queued.
                ApiClient.entityClass = Array<LeaderboardEntry>::class.java
                // If the queue is null, no request is sent and neither callback runs, leaving the
                // block as it was.
                ApiClient.requestQueue?.add(
                    StringRequest(
                        Request.Method.GET,
                        url,
                        EntityListListener(onError, onGetResponse),
                        NetworkErrorHandler(
                            onError, Ref.ObjectRef<String>().apply { element = url }
                        )
                    )
                )

            }
        }
        isFirstResume = false
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects a second registration of the same subscriber. onDetach is the only
        // unregister, so every restart after onStop would otherwise register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (hideOnlineBlock) {
            hideOnlineBlock = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.play_btn).setOnClickListener(PlayClickListener(this))
        requireView().findViewById<ImageButton>(R.id.rank_btn)
            .setOnClickListener(RankClickListener(this))
        requireView().findViewById<ImageButton>(R.id.setting_btn)
            .setOnClickListener(SettingClickListener(this))
        requireView().findViewById<ImageButton>(R.id.rules_btn)
            .setOnClickListener(RulesClickListener(this))
        // Decides on each view creation whether the online block is shown at all.
        hideOnlineBlock = DatabaseHelper.instance.isFirstTime
        if (hideOnlineBlock) {
            requireView().findViewById<ConstraintLayout>(R.id.online_block).visibility =
                View.INVISIBLE
        } else {
            updateOnlineBlock()
        }
    }

    /**
     * Picks the suffix by comparing the translated ranking label, so the current locale decides.
     * French gives 1 as 1er and 2 as 2ème. English gives 1st, 22nd and 11th, and 113 becomes 113th
     * because 113 % 100 = 13. Any other translation yields an empty string.
     */
    fun formatRank(rank: Int): String {
        return if (getString(R.string.ranking) == "Classement") {
            "$rank${if (rank == 1) "er" else "ème"}"
        } else if (getString(R.string.ranking) == "Ranking") {
            "$rank${
                if (rank % 100 in 11..13) "th"
                else when (rank % 10) {
                    1 -> "st"
                    2 -> "nd"
                    3 -> "rd"
                    else -> "th"
                }
            }"
        } else {
            ""
        }
    }

    fun updateOnlineBlock() {
        val onlineBlock: ConstraintLayout = requireView().findViewById(R.id.online_block)
        val loadingSpinner: ProgressBar = requireView().findViewById(R.id.progressBar)
        val title: TextView = requireView().findViewById(R.id.online_pseudo)
        val text: TextView = requireView().findViewById(R.id.online_mode_text)
        val gridLayout: GridLayout = requireView().findViewById(R.id.grid_layout)
        val rankText: TextView = requireView().findViewById(R.id.rank_text)
        val scoreText: TextView = requireView().findViewById(R.id.score_text)
        // The online listener is set first; the unregistered branch below replaces it with the
        // offline one.
        onlineBlock.setOnClickListener(OnlineBlockClickListener.instance)
        // Hidden by default, so only the unregistered branch shows the invitation text.
        text.visibility = View.INVISIBLE
        val db = DatabaseHelper.instance
        if (db.isRegistered) {
            title.text = db.pseudo
            title.visibility = View.VISIBLE
            // GONE removes the spinner from the layout, whereas the unregistered branch uses
            // INVISIBLE and keeps its space.
            loadingSpinner.visibility = View.GONE
            gridLayout.visibility = View.VISIBLE
            // Rank and score are shown from the local cache; no request is made in this method.
            rankText.text = formatRank(db.rankPosCache)
            scoreText.text = String.format(getString(R.string.concat_points), db.score)
        } else {
            title.text = getString(R.string.online_mode_title)
            title.visibility = View.VISIBLE
            text.text = getString(R.string.online_mode_text)
            text.visibility = View.VISIBLE
            loadingSpinner.visibility = View.INVISIBLE
            onlineBlock.setOnClickListener(OfflineBlockClickListener.instance)
        }
    }

    /**
     * Refreshes the block from the cache once registration has finished. While the fragment is on
     * the back stack it has no view; onViewCreated fills the block when it comes back.
     */
    @Subscribe
    fun onRefreshRankingEvent(event: RegisterDoneEvent) {
        if (view != null) updateOnlineBlock()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
