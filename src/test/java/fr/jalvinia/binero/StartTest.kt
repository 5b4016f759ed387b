/*
 * Checks the main menu at start: which screens its buttons open, how the online block differs for
 * a first launch, an unregistered and a registered player, how ranks get their suffix and which
 * dialog a launch notification opens. Tests store player values and server data before launch,
 * then read views, the nav controller, DatabaseHelper and the dialog on screen. The rank shown
 * comes from the server on a later resume, or from the stored rank_pos_cache once the server is
 * stopped.
 */
package fr.jalvinia.binero

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import app.database.DatabaseHelper
import app.register.RegisterDialogFragment
import fr.jalvinia.binero.ui.main.MainFragment
import fr.jalvinia.binero.ui.rules.RulesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ui.dialog.EventNotifDialog
import ui.dialog.InfoNotifDialog
import ui.dialog.UpdateNotifDialog

class StartTest : AppTestBase() {
    @Test
    fun mainMenuButtonsOpenTheirScreens() {
        returningPlayer()
        launch()
        assertTrue(texts().containsAll(listOf("Play online", "Register a pseudo to enter the ranking", "Play", "Ranking", "Settings", "Rules")))
        // Each pair is a menu button and the destination it must open; back after each one returns
        // to main so the next button is on screen again.
        for ((button, destination) in listOf(R.id.rank_btn to R.id.rankingFragment, R.id.setting_btn to R.id.settingsFragment,
                R.id.rules_btn to R.id.rulesFragment, R.id.play_btn to R.id.packsFragment)) {
            click(button)
            assertEquals(destination, navController.currentDestination!!.id)
            activity.onBackPressed()
            idle()
            assertEquals(R.id.mainFragment, navController.currentDestination!!.id)
        }
    }

    @Test
    fun rulesFromTheMenuAreNotTheFirstVisit() {
        returningPlayer()
        launch()
        click(R.id.rules_btn)
        // Opened from the menu, the rules get firstTime false in their arguments.
        assertFalse((screen as RulesFragment).args.value.firstTime)
    }

    @Test
    fun firstLaunchHidesTheOnlineBlockAndPlaysThroughTheRules() {
        // Without returningPlayer the online block is invisible, Play opens the rules with
        // firstTime true, and by then the stored first-time flag is already cleared.
        launch()
        assertEquals(View.INVISIBLE, view<View>(R.id.online_block).visibility)
        click(R.id.play_btn)
        assertTrue((screen as RulesFragment).args.value.firstTime)
        assertFalse(DatabaseHelper.instance.isFirstTime)
    }

    @Test
    fun onlineBlockInvitesANewPlayerToRegister() {
        returningPlayer()
        launch()
        assertEquals("Play online", text(R.id.online_pseudo))
        assertEquals(View.VISIBLE, view<View>(R.id.online_mode_text).visibility)
        // An unregistered player gets the register dialog instead of a navigation.
        click(R.id.online_block)
        assertTrue(dialog is RegisterDialogFragment)
    }

    @Test
    fun onlineBlockShowsARegisteredPlayer() {
        returningPlayer()
        // Stored values for a registered player: the block shows the pseudo, rank_pos_cache as
        // 11th and the score with points, and a click opens the ranking instead of the dialog.
        setPlayer("registred", "true")
        setPlayer("pseudo", "bob")
        setPlayer("rank_pos_cache", "11")
        setPlayer("score", "120")
        launch()
        assertEquals(listOf("bob", "11th", "120 points"), listOf(text(R.id.online_pseudo), text(R.id.rank_text), text(R.id.score_text)))
        click(R.id.online_block)
        assertEquals(R.id.rankingFragment, navController.currentDestination!!.id)
    }

    @Test
    fun laterResumesShowTheRankFromTheServer() {
        returningPlayer()
        setPlayer("registred", "true")
        setPlayer("pseudo", "bob")
        // Another uid registers 500 points and this player 40, so this player is expected at 2nd.
        call("register/?uid=other&pseudo=ann&score=500")
        call("register/?uid=$UID&pseudo=bob&score=40")
        launch()
        // The rank is fetched on a later resume, so waitFor polls until the view shows it; the
        // fetched position must also land in rankPosCache.
        controller.pause().resume()
        waitFor("the rank") { text(R.id.rank_text) == "2nd" }
        assertEquals("40 points", text(R.id.score_text))
        assertEquals(2, DatabaseHelper.instance.rankPosCache)

        // With the server stopped, the next resume shows the stored 7, so rank_pos_cache is the
        // fallback.
        server.stop()
        setPlayer("rank_pos_cache", "7")
        controller.pause().resume()
        waitFor("the stored rank") { text(R.id.rank_text) == "7th" }
    }

    @Test
    fun ranksGetTheirEnglishSuffix() {
        launch()
        val main = screen as MainFragment
        // 11, 12 and 13 take th although they end in 1, 2 and 3, while 21 and 22 take st and nd;
        // 112 checks that the same rule holds past 100.
        assertEquals(listOf("1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "112th"),
            listOf(1, 2, 3, 4, 11, 12, 13, 21, 22, 112).map { main.formatRank(it) })
    }

    @Test
    @Config(qualifiers = "fr")
    fun ranksGetTheirFrenchSuffix() {
        launch()
        val main = screen as MainFragment
        assertEquals(listOf("1er", "2ème", "21ème"), listOf(1, 2, 21).map { main.formatRank(it) })
    }

    /**
     * Title and content carry HTML tags, and the dialogs are expected to show them without tags,
     * as News and Pack soon.
     */
    private fun notification(type: String) = Intent(Intent.ACTION_MAIN)
        .putExtra("type", type).putExtra("title", "<b>News</b>").putExtra("content", "Pack <i>soon</i>")

    @Test
    fun aNotificationOpensItsDialogAndBackHidesIt() {
        launch(notification("info"))
        assertTrue(dialog is InfoNotifDialog)
        assertEquals(listOf("News", "Pack soon"), listOf(dialogView<android.widget.TextView>(R.id.popup_title).text.toString(),
            dialogView<android.widget.TextView>(R.id.popup_content).text.toString()))
        // Back closes the dialog and leaves the main screen resumed instead of leaving the
        // activity.
        activity.onBackPressed()
        assertFalse(dialogShown)
        assertEquals(Lifecycle.State.RESUMED, screen.lifecycle.currentState)

        // newIntent hands the next notification to the running activity; the update dialog's
        // button starts the market page for the app package and closes the dialog.
        controller.newIntent(notification("update"))
        idle()
        assertTrue(dialog is UpdateNotifDialog)
        click(dialogView<View>(R.id.popup_button))
        assertEquals("market://details?id=fr.jalvinia.binero", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialogShown)

        controller.newIntent(notification("event"))
        idle()
        assertTrue(dialog is EventNotifDialog)
        click(dialogView<View>(R.id.close_btn))
        assertFalse(dialogShown)
    }

    @Test
    fun anUnknownNotificationOpensNothing() {
        launch(notification("other"))
        assertNull(dialog)
    }
}
