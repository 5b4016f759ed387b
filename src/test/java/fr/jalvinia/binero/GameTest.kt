/*
 * Plays the first level of pack 17: each test opens it from the packs list, taps tile views,
 * clicks the buttons and dialogs, then checks the shown values, the grids held by currentLevel,
 * GameFragment.moveHistory and what DatabaseHelper stored. The helpers treat the grid as 4 by 4
 * and a "_" given as a free cell. A tap cycles a free cell through empty, "0", "1" and back to
 * empty. The rule check and the save after a tap are delayed, so tests let looper time pass with
 * idleFor.
 */
package fr.jalvinia.binero

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.Account
import app.dialogs.AddHelpDialog
import app.dialogs.EndGameDialog
import app.dialogs.EndLastLevelGameDialog
import app.dialogs.ResetGameDialog
import app.database.DatabaseHelper
import app.remote.PackCatalog
import com.google.android.gms.ads.rewarded.RewardedAd
import fr.jalvinia.binero.ui.game.GameFragment
import fr.jalvinia.binero.ui.packs.PacksFragment
import game.model.Tile
import levels.Levels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class GameTest : AppTestBase() {
    private lateinit var game: GameFragment

    private fun cell(row: Int, col: Int): View = game.board.tileViews[row][col]

    private fun shown(row: Int, col: Int) = cell(row, col).findViewById<TextView>(R.id.value).text.toString()

    /**
     * Clicks the tile's background child, not the tile itself; each click also idles the looper.
     */
    private fun tap(row: Int, col: Int, times: Int = 1) = repeat(times) { click(cell(row, col).findViewById<View>(R.id.background)) }

    /**
     * Cells whose given value is "_", the only ones the player may change, in row-major order.
     */
    private val free: List<Pair<Int, Int>>
        get() = (0 until 4).flatMap { r -> (0 until 4).map { r to it } }.filter { (r, c) -> game.currentLevel.givenGrid[r][c].value == "_" }

    /**
     * One tap gives "0" and two give "1"; cells already holding their solved value are skipped.
     */
    private fun solve() = free.forEach { (r, c) ->
        if (game.currentLevel.currentGrid[r][c].value != game.currentLevel.solvedGrid[r][c].value) {
            tap(r, c, if (game.currentLevel.solvedGrid[r][c].value == "0") 1 else 2)
        }
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theGridShowsTheGivensAndTapsCycleFreeCells() {
        game = openGame(17)
        val givens = Levels.level(17, 1).second
        for (r in 0 until 4) for (c in 0 until 4) assertEquals(givens[r][c].replace("_", ""), shown(r, c))

        val (r, c) = free.first()
        tap(r, c)
        assertEquals("0", shown(r, c))
        tap(r, c)
        assertEquals("1", shown(r, c))
        tap(r, c)
        assertEquals("", shown(r, c))
        assertEquals(3, GameFragment.moveHistory.size)
    }

    @Test
    fun aGivenCellRefusesTheTap() {
        game = openGame(17)
        // Indices 0..15 split into row it / 4 and column it % 4; the first one not in free is a
        // given cell.
        val (r, c) = (0 until 16).map { it / 4 to it % 4 }.first { it !in free }
        val before = shown(r, c)
        tap(r, c)
        assertEquals(before, shown(r, c))
        assertEquals(activity.getString(R.string.game_cant_change_predefine_tile), ShadowToast.getTextOfLatestToast())
        assertTrue(GameFragment.moveHistory.isEmpty())
    }

    @Test
    fun aBrokenRuleIsHighlightedHalfASecondAfterTheTap() {
        game = openGame(17)
        // Picks a row whose solution has a "1" in a free cell; setting all its free cells to "0"
        // leaves it with more zeros than its solution.
        val row = free.first { (r, c) -> game.currentLevel.solvedGrid[r][c].value == "1" }.first
        free.filter { it.first == row }.forEach { (r, c) -> tap(r, c) }
        val highlighted = { game.currentLevel.currentGrid.flatten().count { it.highlighted } }
        // Nothing is marked or saved during the taps; both are there only after idleFor(500).
        assertEquals(0, highlighted())
        assertNull(DatabaseHelper.instance.getInProgressLevel(17, 1))
        idleFor(500)
        assertTrue(highlighted() >= 3)
        assertNotNull(DatabaseHelper.instance.getInProgressLevel(17, 1))
    }

    @Test
    fun onlyFullLinesAreComparedAsTwins() {
        game = openGame(17)
        // "." is a cell the player emptied, "_" one never touched.
        val highlights = { rows: List<String> ->
            game.currentLevel.currentGrid = rows.map { row -> row.map { Tile(if (it == '.') "" else it.toString()) }.toTypedArray() }.toTypedArray()
            game.board.showHint(4)
            game.currentLevel.currentGrid.flatten().count { it.highlighted }
        }
        // Each of the two rows has an emptied cell, so neither is full and nothing is marked.
        assertEquals(0, highlights(listOf("01.1", ".011", "____", "____")))
        // Two equal full rows mark 4 + 4 = 8 cells; the untouched rows add none.
        assertEquals(8, highlights(listOf("0101", "0101", "____", "____")))
    }

    @Test
    fun leavingAndReopeningThePackRestoresTheGrid() {
        game = openGame(17)
        val (r, c) = free.first()
        // Two taps give "1", and idling 500 ms lets the grid be saved before leaving.
        tap(r, c, 2)
        idleFor(500)
        click(R.id.back_btn)
        waitFor("the pack list") { list.adapter != null }
        click(row(17))
        game = screen as GameFragment
        assertEquals("1", shown(r, c))
        assertTrue(GameFragment.moveHistory.isEmpty())
    }

    @Test
    fun aHintMarksACellTheSolverCanFill() {
        game = openGame(17)
        click(R.id.help_btn)
        val hinted = free.filter { (r, c) -> game.currentLevel.currentGrid[r][c].hinted }
        // One hint marks a single free cell and costs one, leaving 2.
        assertEquals(1, hinted.size)
        assertEquals("2", text(R.id.help_count))
        assertEquals(2, DatabaseHelper.instance.helpCount)

        // A second click while the hinted cell is still unfilled costs nothing.
        click(R.id.help_btn)
        assertEquals("2", text(R.id.help_count))

        val (r, c) = hinted.single()
        tap(r, c, if (game.currentLevel.solvedGrid[r][c].value == "0") 1 else 2)
        // With the hinted cell filled correctly, the next hint is charged again.
        click(R.id.help_btn)
        assertEquals("1", text(R.id.help_count))
    }

    @Test
    fun withoutHintsARewardedAdGivesThreeMore() {
        setPlayer("help_count", "0")
        game = openGame(17)
        click(R.id.help_btn)
        // With help_count at 0 the help button opens AddHelpDialog instead of marking a cell.
        assertTrue(dialog is AddHelpDialog)

        val ad = RewardedAd()
        // Completes the pending ad load by hand, so the dialog's button has an ad to show.
        RewardedAd.pendingLoad.onAdLoaded(ad)
        click(dialogView<View>(R.id.popup_button))
        assertFalse(dialogShown)
        // Closing the dialog adds nothing; the count goes from 0 to 3 only when the reward
        // callback fires, and is stored.
        assertEquals("0", text(R.id.help_count))
        ad.rewardListener.onUserEarnedReward(null)
        idle()
        assertEquals("3", text(R.id.help_count))
        assertEquals(3, DatabaseHelper.instance.helpCount)
        waitFor("the ad report") { serverLog.contains("type=RewardHint") }
    }

    @Test
    fun undoTakesBackTheLastMove() {
        game = openGame(17)
        click(R.id.previous_btn)
        val (r, c) = free.first()
        tap(r, c, 2)
        click(R.id.previous_btn)
        assertEquals("0", shown(r, c))
        click(R.id.previous_btn)
        assertEquals("", shown(r, c))
        assertTrue(GameFragment.moveHistory.isEmpty())
        // "_".repeat(16).length is 16: undo saves the grid at once, one character per cell,
        // without the 500 ms wait a tap has.
        assertEquals("_".repeat(16).length, DatabaseHelper.instance.getInProgressLevel(17, 1)!!.length)
    }

    @Test
    fun resetPutsTheGivensBack() {
        game = openGame(17)
        free.take(3).forEach { (r, c) -> tap(r, c) }
        idleFor(500)
        click(R.id.reset_btn)
        assertTrue(dialog is ResetGameDialog)
        // close_btn leaves the three "0" cells in place; only popup_button resets.
        click(dialogView<View>(R.id.close_btn))
        assertEquals("0", shown(free.first().first, free.first().second))

        click(R.id.reset_btn)
        click(dialogView<View>(R.id.popup_button))
        assertFalse(dialogShown)
        // Confirming clears every free cell, the move history and the saved in-progress grid.
        assertTrue(free.all { (r, c) -> shown(r, c) == "" })
        assertTrue(GameFragment.moveHistory.isEmpty())
        assertNull(DatabaseHelper.instance.getInProgressLevel(17, 1))
    }

    @Test
    fun solvingALevelPaysItAndOpensTheNext() {
        game = openGame(17)
        solve()
        assertFalse(view<View>(R.id.help_btn).isEnabled)
        assertTrue(dialog is EndGameDialog)
        assertEquals("+4 points", dialogView<TextView>(R.id.popup_earned_points).text.toString())
        assertEquals(4, Account.getCoins())
        assertEquals(4, DatabaseHelper.instance.score)
        // The catalog's currentLevel for a pack counts its finished levels, now 1.
        assertEquals(1, PackCatalog.getPacks(true)!!.filterIsInstance<PackCatalog.GridEntry>().first { it.packId == 17 }.currentLevel)
        assertTrue(PacksFragment.pendingRefresh)
        waitFor("the finished-level report") { serverLog.contains("/finished-level/") && serverLog.contains("level=1") }

        click(dialogView<View>(R.id.share_btn))
        // The share button starts a chooser; the text is in the intent it wraps under
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("I just earned 4 points at Binary Puzzle!", share.getStringExtra(Intent.EXTRA_TEXT))

        click(dialogView<View>(R.id.popup_button))
        assertFalse(dialogShown)
        assertEquals(2, game.currentLevel.levelId)
        assertTrue(GameFragment.moveHistory.isEmpty())
        assertTrue(view<View>(R.id.help_btn).isEnabled)
    }

    @Test
    fun thePacksLastLevelEndsThePack() {
        // 299 finished levels make the opened level 300, the last of the pack's 300.
        DatabaseHelper.instance.updateFinishedLevel(17, 299)
        game = openGame(17)
        solve()
        assertTrue(dialog is EndLastLevelGameDialog)
        click(dialogView<View>(R.id.popup_button))
        // The last level's dialog leads back to the packs list instead of to a next level.
        assertEquals(R.id.packsFragment, navController.currentDestination!!.id)
        // The row changes only after the list reloads, so its text is polled.
        waitFor("the new progress") { row(17).findViewById<TextView>(R.id.value).text == "300 / 300" }
    }
}
