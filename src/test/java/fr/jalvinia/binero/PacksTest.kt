/*
 * Drives the packs list: each test seeds the database with finished levels, extension steps or a
 * score, opens the list through openPacks and reads the rows, the dialogs and the coins. row
 * scrolls a pack into view before its child views are read, and rowText reads a hidden view as
 * empty, so an unlocked pack shows neither lock nor price.
 */
package fr.jalvinia.binero

import android.view.View
import android.widget.TextView
import app.ads.Account
import app.database.DatabaseHelper
import app.purchase.popup.BuyPackDialog
import app.purchase.popup.BuyPackFailDialog
import app.purchase.popup.BuyPackPopupDialog
import app.remote.PackCatalog
import fr.jalvinia.binero.ui.game.GameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PacksTest : AppTestBase() {
    private fun rowText(packId: Int, id: Int) = row(packId).findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun theListShowsEveryPackWithItsProgressAndLock() {
        DatabaseHelper.instance.updateFinishedLevel(21, 12)
        setPlayer("score", "75")
        openPacks()
        // 30 entries: 7 level-name headers and 23 pack rows.
        assertEquals(30, list.adapter.count)
        assertEquals(listOf("Beginner", "Easy", "Normal", "Advanced", "Hard", "Expert", "Master"),
            (0 until 30).map { list.adapter.getItem(it) }.filter { it !is PackCatalog.GridEntry }.map { (it as PackCatalog.PackEntry).name })
        assertEquals(View.GONE, view<View>(R.id.progressBar).visibility)
        assertEquals("75", text(R.id.score))
        // Pack 21 is open with 12 of its 300 levels done, so its lock and price are hidden.
        assertEquals(listOf("6x6", "12 / 300", "", ""), listOf(R.id.title, R.id.value, R.id.lock, R.id.price).map { rowText(21, it) })
        // Pack 29 is still locked and costs 160 points, more than the 75 held.
        assertEquals(listOf("8x8", "0 / 300", "Locked", "160 points"), listOf(R.id.title, R.id.value, R.id.lock, R.id.price).map { rowText(29, it) })
    }

    @Test
    fun anUnlockedPackOpensTheGameAtItsNextLevel() {
        DatabaseHelper.instance.updateFinishedLevel(17, 4)
        openPacks()
        click(row(17))
        val game = screen as GameFragment
        // 4 finished levels open level 5.
        assertEquals(listOf(17, 5), listOf(game.currentPack.packId, game.currentLevel.levelId))
        click(R.id.back_btn)
        assertEquals(R.id.packsFragment, navController.currentDestination!!.id)
    }

    @Test
    fun aLockedPackNeedsItsPrice() {
        setPlayer("score", "100")
        openPacks()
        click(row(29))
        // 100 points are short of pack 29's 160, so only the failure dialog opens.
        assertTrue(dialog is BuyPackFailDialog)
        assertEquals("Normal 8x8", dialogView<TextView>(R.id.popup_title).text.toString())
        click(dialogView<View>(R.id.popup_button))
        assertFalse(dialogShown)

        click(row(19))
        // Pack 19 costs 40, which 100 covers, so the buy dialog opens.
        assertTrue(dialog is BuyPackPopupDialog)
        assertEquals("40 points", dialogView<TextView>(R.id.price).text.toString())
        click(dialogView<View>(R.id.popup_button))
        assertFalse(dialogShown)
        // Buying takes the 40 from both the coins and the stored score: 100 - 40 = 60.
        assertEquals(60, Account.getCoins())
        assertEquals(60, DatabaseHelper.instance.score)
        assertEquals("60", text(R.id.score))
        assertEquals("", rowText(19, R.id.lock))
        assertTrue(PackCatalog.isUnlocked(19))
    }

    @Test
    fun aFinishedPackSellsItsNextLevels() {
        DatabaseHelper.instance.updateFinishedLevel(18, 300)
        setPlayer("score", "399")
        openPacks()
        click(row(18))
        // With all 300 levels done, a tap offers an extension costing 400; 399 is one short.
        assertTrue(dialog is BuyPackFailDialog)
        assertEquals("Extension\nEasy 4x4", dialogView<TextView>(R.id.popup_title).text.toString())
        click(dialogView<View>(R.id.popup_button))

        Account.addCoins(1)
        click(row(18))
        assertTrue(dialog is BuyPackDialog)
        assertEquals("400 points", dialogView<TextView>(R.id.price).text.toString())
        click(dialogView<View>(R.id.popup_button))
        assertEquals(0, Account.getCoins())
        // The extension adds 300 levels: 300 done out of 600.
        assertEquals("300 / 600", rowText(18, R.id.value))
        click(row(18))
        // The next tap opens the first extension level, 301.
        assertEquals(301, (screen as GameFragment).currentLevel.levelId)
    }

    @Test
    fun aPackAtTheLastLevelIsCompleted() {
        // After three extension steps, 1200 finished levels leave nothing to open: the tap shows a
        // toast and no dialog.
        DatabaseHelper.instance.updateExtensionStep(17, 3)
        DatabaseHelper.instance.updateFinishedLevel(17, 1200)
        openPacks()
        click(row(17))
        assertEquals("Pack completed", ShadowToast.getTextOfLatestToast())
        assertFalse(dialogShown)
    }
}
