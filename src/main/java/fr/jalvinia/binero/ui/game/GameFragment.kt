package fr.jalvinia.binero.ui.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.Account
import app.ads.AdsHelper
import app.api.ApiClient as ApiRequestClient
import app.coroutines.ContinuationUtils
import app.database.DatabaseHelper
import app.game.grid.GameBackClickListener
import app.game.grid.GameGridAdapter
import app.game.grid.GameGridSetupRunnable
import app.game.grid.GameLoadRunnable
import app.remote.ApiClient
import app.remote.ClientSuccess
import app.remote.FinishedLevelError
import app.remote.PackCatalog
import app.results.OperationResult
import game.model.HelpCounter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import events.PuzzleSolvedEvent
import fr.jalvinia.binero.R
import fr.jalvinia.binero.ui.packs.PacksFragment
import game.model.LevelModel
import game.model.Move
import game.model.PackModel
import game.model.Tile
import levels.Levels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Plays the levels of one pack, from the level after its last finished one ("pack_id" and "level"
 * arguments).
 */
class GameFragment : Fragment() {
    lateinit var currentPack: PackModel
    lateinit var currentLevel: LevelModel
    lateinit var board: GameGridAdapter
    lateinit var helpButton: ImageButton

    /**
     * Hints given during the current level.
     */
    @JvmField
    var helpUsedCount = 0

    /**
     * True while the current level is not yet solved, so it is ended once.
     */
    @JvmField
    var levelInProgress = false

    /**
     * Set once the ads SDK has a rewarded ad ready; the stand-in never loads one by itself.
     */
    var rewardedAd: RewardedAd? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.nav_fragment_game, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        instance = this
        helpButton = view.findViewById(R.id.help_btn)
        view.findViewById<ImageButton>(R.id.back_btn).setOnClickListener(GameBackClickListener(this))
        view.findViewById<TextView>(R.id.score).text = Account.getCoins().toString()

        val packId = requireArguments().getInt("pack_id")
        val pack = PackCatalog.getPacks(false)!!.first { it is PackCatalog.GridEntry && it.packId == packId } as PackCatalog.GridEntry
        val size = Levels.size(packId)
        // The reward grows with the grid size and the difficulty: 4 for a beginner 4x4, 70 for a
        // master 10x10.
        currentPack = PackModel(packId, size, size * pack.difficulty, pack.levelCount, pack.difficulty)
        loadLevel(requireArguments().getInt("level") + 1)
        loadRewardedAd()
    }

    /**
     * Shows the level with the saved grid of in_progress_level, or else its givens, and starts its
     * undo history and hint count afresh.
     */
    fun loadLevel(levelId: Int) {
        val (solution, givens) = Levels.level(currentPack.packId, levelId)
        val saved = DatabaseHelper.instance.getInProgressLevel(currentPack.packId, levelId)
        val size = currentPack.size
        val current = if (saved == null) tiles(givens) else Array(size) { row -> Array(size) { Tile(saved[row * size + it].toString()) } }
        currentLevel = LevelModel(levelId, current, tiles(givens), tiles(solution))
        moveHistory.clear()
        helpUsedCount = 0
        levelInProgress = true
        requireView().findViewById<TextView>(R.id.help_count).text = HelpCounter.getCount().toString()
        GameGridSetupRunnable(this).run()
        GameLoadRunnable(AdsHelper.solveBinaryMatrix(currentLevel.currentGrid), this).run()
    }

    /**
     * A new grid of tiles holding the givens again, for a reset.
     */
    fun givens(): Array<Array<Tile>> = tiles(currentLevel.givenGrid.map { row -> row.map { it.value }.toTypedArray() }.toTypedArray())

    private fun tiles(values: Array<Array<String>>): Array<Array<Tile>> = values.map { row -> row.map { Tile(it) }.toTypedArray() }.toTypedArray()

    fun getHostActivity(): FragmentActivity = requireActivity()

    fun enableHelpButton() {
        helpButton.isEnabled = true
        helpButton.alpha = 1f
    }

    fun disableHelpButton() {
        helpButton.isEnabled = false
        helpButton.alpha = 0.4f
    }

    fun loadRewardedAd() {
        RewardedAd.load(requireContext(), AD_UNIT_ID, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }
        })
    }

    /**
     * Ends the level once: stores it as finished, adds its reward to the points, reports it and
     * opens the end dialog, or the last-level one at the pack's last level.
     */
    @Subscribe
    fun onPuzzleSolved(@Suppress("UNUSED_PARAMETER") event: PuzzleSolvedEvent) {
        if (!levelInProgress) {
            return
        }
        levelInProgress = false
        val levelId = currentLevel.levelId
        DatabaseHelper.instance.updateFinishedLevel(currentPack.packId, levelId)
        Account.addCoins(currentPack.reward)
        PacksFragment.pendingRefresh = true
        requireView().findViewById<TextView>(R.id.score).text = Account.getCoins().toString()

        val androidId = DatabaseHelper.instance.androidId
        if (androidId != null) {
            val params = HashMap<String, Any?>()
            params["uid"] = androidId
            params["pack"] = currentPack.packId
            params["level"] = levelId
            params["client_timestamp"] = (System.currentTimeMillis() / 1000).toInt()
            params["session"] = ApiClient.sessionId
            ApiRequestClient.request("finished-level/", OperationResult::class.java, params, ClientSuccess, FinishedLevelError)
        }

        // Three stars without a hint, one less for each of the first two hints.
        val stars = 3 - minOf(helpUsedCount, 2)
        if (levelId >= currentPack.count) {
            ContinuationUtils.showFragment(1, currentPack.reward, stars, 0)
        } else {
            ContinuationUtils.showFragment(0, currentPack.reward, stars, 0, moveHistory.size, helpUsedCount)
        }
    }

    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

        /**
         * The game screen shown last; the grid's and the dialogs' listeners reach it here.
         */
        @JvmField
        var instance: GameFragment? = null

        /**
         * The undo history of the level being played.
         */
        @JvmField
        val moveHistory: MutableList<Move> = ArrayList()
    }
}
