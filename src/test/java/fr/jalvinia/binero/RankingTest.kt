/*
 * Drives the ranking screen, the register dialog and the main menu's player block against the
 * local GameServer. registerPlayers fills the server with other players through call, openRanking
 * launches a returning player and opens the ranking, and rows lays out the RecyclerView by hand to
 * read its pseudo cells. Loading and registering run in the background, so each check on them goes
 * through waitFor. The last test points binero.api at a second server that answers every request
 * with 502.
 */
package fr.jalvinia.binero

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseHelper
import app.register.RegisterDialogFragment
import com.sun.net.httpserver.HttpServer
import fr.jalvinia.binero.ui.ranking.RankingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress

class RankingTest : AppTestBase() {
    /**
     * Player i gets 1000 - 2 * i points, so p1 leads with 998 and p25 has 950.
     */
    private fun registerPlayers(count: Int) = (1..count).forEach { call("register/?uid=u$it&pseudo=p$it&score=${1000 - 2 * it}") }

    private fun openRanking(): RankingFragment {
        returningPlayer()
        launch()
        click(R.id.rank_btn)
        return screen as RankingFragment
    }

    private fun rows(): List<String> {
        val list = view<RecyclerView>(R.id.recyclerView)
        // Measured and laid out by hand so the list creates its row views; the first row is the
        // "Pseudo" header.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.pseudo).text.toString() }
    }

    @Test
    fun theRankingPagesTenRowsAtATime() {
        registerPlayers(25)
        val ranking = openRanking()
        waitFor("the ranking") { ranking.allItems.size == 25 }
        assertEquals(View.VISIBLE, view<View>(R.id.recyclerView).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.register_inducement).visibility)
        // 25 players at 10 a page give 3 pages, and not being registered shows the inducement.
        assertEquals("1 / 3", text(R.id.pagination_text))
        assertEquals(listOf("Pseudo") + (1..10).map { "p$it" }, rows())

        click(R.id.next_btn)
        // The third next click, made on the last page, is ignored.
        click(R.id.next_btn)
        click(R.id.next_btn)
        assertEquals("3 / 3", text(R.id.pagination_text))
        // The last page holds the 5 left over.
        assertEquals(listOf("Pseudo") + (21..25).map { "p$it" }, rows())
        click(R.id.previous_btn)
        assertEquals("2 / 3", text(R.id.pagination_text))
        click(R.id.first_btn)
        // previous on the first page stays there.
        click(R.id.previous_btn)
        assertEquals("1 / 3", text(R.id.pagination_text))
        click(R.id.last_btn)
        assertEquals("3 / 3", text(R.id.pagination_text))
        click(R.id.back_btn)
        assertEquals(R.id.mainFragment, navController.currentDestination!!.id)
    }

    @Test
    fun theRankingOpensOnThePlayersPage() {
        registerPlayers(19)
        // The players ahead of 975 are those with 1000 - 2 * i > 975, i up to 12, so this player
        // is 13th, on page 2.
        call("register/?uid=$UID&pseudo=me&score=975")
        setPlayer("registred", "true")
        setPlayer("pseudo", "me")
        setPlayer("rank_pos_cache", "10")
        val ranking = openRanking()
        // The page stays at 0 while loading, whatever rank_pos_cache held.
        assertEquals(0, ranking.currentPage)
        waitFor("the ranking") { ranking.allItems.size == 20 }
        // The loaded list replaces the cached 10 with the rank found in it, 13.
        assertEquals(13, DatabaseHelper.instance.rankPosCache)
        assertEquals(View.GONE, view<View>(R.id.register_inducement).visibility)
        assertEquals("1 / 2", text(R.id.pagination_text))
        // Tapping the page text jumps to the player's own page.
        click(R.id.pagination_text)
        assertEquals("2 / 2", text(R.id.pagination_text))
        click(R.id.next_btn)
        // next does nothing on the last page.
        assertEquals("2 / 2", text(R.id.pagination_text))
    }

    @Test
    fun withTheServerDownRetryLoadsOnceItIsBack() {
        val downPort = port
        server.stop()
        val ranking = openRanking()
        // With no answer, the retry layout takes the list's place.
        waitFor("the retry layout") { view<View>(R.id.internet_fail_layout).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, view<View>(R.id.recyclerView).visibility)
        // Restarted on the same port, so the app's base URL still matches.
        startServer(downPort)
        registerPlayers(3)
        click(R.id.retry_btn)
        waitFor("the ranking") { ranking.allItems.size == 3 }
        assertEquals(View.INVISIBLE, view<View>(R.id.internet_fail_layout).visibility)
    }

    private fun typePseudo(pseudo: String) {
        dialogView<EditText>(R.id.pseudo_field).setText(pseudo)
        click(dialogView<View>(R.id.popup_button))
    }

    @Test
    fun aNewPlayerRegistersFromTheMainMenu() {
        returningPlayer()
        launch()
        click(R.id.online_block)
        typePseudo("alice")
        // The field is disabled while the pseudo is being sent.
        assertFalse(dialogView<EditText>(R.id.pseudo_field).isEnabled)
        waitFor("the welcome") { dialogView<TextView>(R.id.popup_title).text == "Welcome" }
        assertEquals("alice", dialogView<TextView>(R.id.popup_content).text.toString())
        assertEquals("Close", dialogView<TextView>(R.id.popup_button).text.toString())
        assertEquals("alice", DatabaseHelper.instance.pseudo)
        assertTrue(DatabaseHelper.instance.isRegistered)
        // The main menu behind the dialog already shows the new pseudo.
        assertEquals("alice", text(R.id.online_pseudo))
        click(dialogView<View>(R.id.popup_button))
        assertFalse(dialogShown)

        click(R.id.rank_btn)
        waitFor("the ranking") { (screen as RankingFragment).allItems.size == 1 }
        activity.onBackPressed()
        idle()
        // Back on the main menu, the rank taken from the ranking list shows as "1st".
        waitFor("alice's rank") { text(R.id.rank_text) == "1st" }
    }

    @Test
    fun aPseudoAnotherPlayerHoldsIsRefused() {
        call("register/?uid=other&pseudo=bob&score=1")
        openRanking()
        click(R.id.register_btn)
        assertTrue(dialog is RegisterDialogFragment)
        typePseudo("bob")
        // The server refuses a pseudo held by another uid, and the dialog stays open for another
        // try.
        waitFor("the refusal") { dialogView<TextView>(R.id.popup_content).text == "This pseudo is already taken" }
        assertTrue(dialogView<EditText>(R.id.pseudo_field).isEnabled)
        assertEquals(View.VISIBLE, dialogView<View>(R.id.popup_button).visibility)
        assertFalse(DatabaseHelper.instance.isRegistered)
    }

    @Test
    fun anEmptyPseudoSendsNothing() {
        openRanking()
        click(R.id.register_btn)
        typePseudo("")
        assertTrue(dialogView<EditText>(R.id.pseudo_field).isEnabled)
        // Leaves time for a request to reach the server log, had one been sent.
        Thread.sleep(200)
        assertFalse(serverLog.contains("/register/"))
        click(dialogView<View>(R.id.close_btn))
        assertFalse(dialogShown)
    }

    @Test
    fun aPseudoRegisteredFromTheRankingReachesTheServerWhole() {
        openRanking()
        click(R.id.register_btn)
        // The & and the space check that the pseudo is encoded in the query, not split there.
        typePseudo("Tom & Jerry")
        waitFor("the welcome") { dialogView<TextView>(R.id.popup_title).text == "Welcome" }
        assertTrue(call("ranking/").contains("\"Tom & Jerry\""))
        // No line is logged under the EventBus tag while registering.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty())
        click(dialogView<View>(R.id.popup_button))
        activity.onBackPressed()
        idle()
        // The main menu shows the pseudo as sent, after coming back from the ranking.
        assertEquals("Tom & Jerry", text(R.id.online_pseudo))
    }

    @Test
    fun aFailedRegistrationCanBeTriedAgain() {
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Answers every path with 502 and a plain body.
        proxy.createContext("/") { it.sendResponseHeaders(502, 0); it.responseBody.use { body -> body.write("Bad Gateway".toByteArray()) } }
        proxy.start()
        openRanking()
        // Switched only after the ranking opened, so only the register request meets the 502.
        System.setProperty("binero.api", "http://127.0.0.1:${proxy.address.port}/")
        click(R.id.register_btn)
        typePseudo("bob")
        // The progress bar hides once the failed request has been handled.
        waitFor("the error") { dialogView<View>(R.id.progress_bar).visibility == View.INVISIBLE }
        proxy.stop(0)
        assertTrue(dialogView<EditText>(R.id.pseudo_field).isEnabled)
        assertEquals(View.VISIBLE, dialogView<View>(R.id.popup_button).visibility)
        // The dialog is ready for another try and nothing is stored.
        assertFalse(DatabaseHelper.instance.isRegistered)
    }
}
