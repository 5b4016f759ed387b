/*
 * Shows a leaderboard ten entries per page. onViewCreated wires the views and buttons, picks a
 * start page from the cached rank and calls refreshList. refreshList shows the progress bar and,
 * from a coroutine, queues a Volley GET on ApiClient's request queue. Its result comes back
 * through RankingLoadCallback or RankingErrorCallback, which post runnables to the UI thread.
 * updatePage slices allItems into currentPageItems and refreshes the adapter and the "page /
 * total" text. A RegisterDoneEvent hides the register prompt and reloads, but only while the
 * fragment is started and registered on EventBus.
 */
package fr.jalvinia.binero.ui.ranking

import app.ads.Account
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.EntityListListener
import app.api.NetworkErrorHandler
import actions.OfflineBlockClickListener
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import app.database.DatabaseHelper
import ui.dialog.UpdateButtonListener
import fr.jalvinia.binero.R
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import leaderboard.LastPageClickListener
import app.leaderboard.LeaderboardAdapter
import leaderboard.NextPageClickListener
import leaderboard.PaginationTextClickListener
import leaderboard.PreviousPageClickListener
import leaderboard.RankingNavClickListener
import leaderboard.RetryClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rankingevents.RegisterDoneEvent
import app.results.LeaderboardEntry

class RankingFragment : Fragment() {
    var recyclerView : RecyclerView? = null
    var progressBar : ProgressBar? = null
    var internetFailLayout : ConstraintLayout? = null
    var registerInducementLayout : ConstraintLayout? = null
    var paginationText : TextView?= null
    var adapter : LeaderboardAdapter? = null
    /**
     * Full ranking that updatePage slices into pages; it starts empty, so a page built before any
     * load is empty.
     */
    var allItems : List<LeaderboardEntry> = emptyList()

    /**
     * Zero-based page index; page n covers indices n*10 through n*10+9 of allItems.
     */
    var currentPage : Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Create fragment view
        val view : View = inflater.inflate(R.layout.nav_fragment_ranking, container, false)
        return view
    }


    override fun onStop() {
        super.onStop()
        // Unregister EventBus
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Register EventBus
        if ( !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set callback to back button
        val backListener = RankingNavClickListener(this)
        view.findViewById<ImageButton>(R.id.back_btn).setOnClickListener(backListener)

        // Update coin view
        view.findViewById<TextView>(R.id.coins)!!.text = Account.getCoins().toString()

        // Progressbar
        progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)

        // Init recycler view

        recyclerView = view.findViewById(R.id.recyclerView)
        adapter = LeaderboardAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        // Init internet fail layout
        internetFailLayout = view.findViewById<ConstraintLayout>(R.id.internet_fail_layout)
        val retryBtn = view.findViewById<Button>(R.id.retry_btn)
        retryBtn.setOnClickListener(RetryClickListener(this))

        // Init register inducement layout
        registerInducementLayout = view.findViewById<ConstraintLayout>(R.id.register_inducement)
        registerInducementLayout?.visibility = View.GONE

        val registerButton = view.findViewById<Button>(R.id.register_btn)
        registerButton.setOnClickListener(OfflineBlockClickListener.instance)

        // Init pagination
        currentPage = maxOf(0, DatabaseHelper.instance.rankPosCache - 1) / 10

        // Callback for pagination
        val leftBtn = view.findViewById<ImageButton>(R.id.previous_btn)
        leftBtn.setOnClickListener(PreviousPageClickListener(this))

        val rightBtn = view.findViewById<ImageButton>(R.id.next_btn)
        rightBtn.setOnClickListener(NextPageClickListener(this))

        val firstBtn = view.findViewById<ImageButton>(R.id.first_btn)
        firstBtn.setOnClickListener(UpdateButtonListener(this,1))

        val lastBtn = view.findViewById<ImageButton>(R.id.last_btn)
        lastBtn.setOnClickListener(LastPageClickListener(this))

        // Get pagination text view
        paginationText = view.findViewById<TextView>(R.id.pagination_text)
        paginationText?.setOnClickListener(PaginationTextClickListener(this))
        // Do the initial load
        refreshList()
    }

    fun updatePage() {
        // Last index of the page, clamped to the list end. With 25 entries and currentPage 2 it is
        // 29, clamped to 24, so the range 20..24 yields five entries.
        var endInd = (currentPage + 1) * 10 - 1
        endInd = if (endInd >= allItems.size) {
            allItems.size - 1
        } else {
            endInd
        }
        val subRange = IntRange(currentPage * 10, endInd)
        // The range is empty when the list is empty (0..-1) or when the page starts past the end,
        // and then no subList call is made.
        currentPageItems = if ( subRange.isEmpty() ) {
            emptyList()
        } else {
            // subList's end is exclusive, hence the +1; toList copies the slice so it does not
            // stay a view into allItems.
            allItems.subList(subRange.first, subRange.last+1).toList()
        }
        // Update adapter
        adapter?.notifyDataSetChanged()

        // Update pagination text
        paginationText?.text = (currentPage + 1).toString() + " / " + maxOf(1, ceil(allItems.size / 10.0).toInt())
    }

    /**
     * Shows only the progress bar and hides the fail layout and the list; nothing in this method
     * shows them again.
     */
    fun refreshList() {
        // Show progress bar
        progressBar?.visibility = View.VISIBLE
        // Hide internet fail layout
        internetFailLayout?.visibility = View.INVISIBLE
        // Hide recycler view
        recyclerView?.visibility = View.INVISIBLE
        // Call rest API in background
        GlobalScope.launch {
            // The URL sits in a shared holder so the same reference can be passed to
            // NetworkErrorHandler.
            val urlHolder = Ref.ObjectRef<String>()
            urlHolder.element = ApiClient.BASE_URL + "ranking/" + "?api_key=YOUR_API_KEY"
            // ApiClient keeps the expected entity type in one shared field, so it is set before
            // this request is queued.
            ApiClient.entityClass = Array<LeaderboardEntry>::class.java
            val fragment = this@RankingFragment

            val loadCallback = RankingLoadCallback(fragment)

            val errorCallback = RankingErrorCallback(fragment)

            // Success goes through EntityListListener with both callbacks; network failures go
            // through NetworkErrorHandler with the error callback and the URL holder.
            val req = StringRequest(Request.Method.GET, urlHolder.element, EntityListListener<LeaderboardEntry>(errorCallback, loadCallback), NetworkErrorHandler(errorCallback, urlHolder))

            ApiClient.requestQueue?.add(req)
        }
    }

    @Subscribe
    fun onRefreshRankingEvent(@Suppress("UNUSED_PARAMETER") event: RegisterDoneEvent?) {
        registerInducementLayout?.visibility = View.GONE
        refreshList()
    }

    companion object {
        val NO_FRAGMENT : RankingFragment? = null
        /**
         * Kept in the companion, so the current slice is shared by all instances and outlives any
         * one fragment; updatePage writes it.
         */
        var currentPageItems : List<LeaderboardEntry> = emptyList()
    }
}
