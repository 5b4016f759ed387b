/*
 * Drives the settings and rules screens through the running activity and checks what they display,
 * what they store and where navigation ends up. Each test prepares the player, launches, clicks
 * views by id, then reads view text, toasts, the theme, DatabaseHelper and the nav controller's
 * back stack. Rules pages are read from the RulesFragment's ViewPager and from which navigation
 * dot uses the on drawable, so those helpers need the rules screen to be current.
 */
package fr.jalvinia.binero

import android.util.TypedValue
import android.view.View
import app.database.DatabaseHelper
import fr.jalvinia.binero.ui.rules.RulesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingsRulesTest : AppTestBase() {
    /**
     * Order matters: the player is prepared before launch, and the settings button can only be
     * clicked once the main menu is showing.
     */
    private fun openSettings() {
        returningPlayer()
        launch()
        click(R.id.setting_btn)
    }

    /**
     * With resolveRefs true the returned data is the final color of color_nav_bar in the
     * activity's current theme, so this checks the applied theme and not just the window.
     */
    private fun navBarColor(): Int {
        val value = TypedValue()
        activity.theme.resolveAttribute(R.attr.color_nav_bar, value, true)
        return value.data
    }

    @Test
    fun settingsShowThePointsTheVersionAndFlipSoundAndVibration() {
        // The score is stored before opening, so the points view shows 42; sound starts On and
        // vibration Off, and one click on each flips both the labels and the values DatabaseHelper
        // holds.
        setPlayer("score", "42")
        openSettings()
        assertEquals("42", text(R.id.score))
        assertEquals("Binary Puzzle version 3.1.0", text(R.id.about_text))
        assertEquals(listOf("On", "Off"), listOf(text(R.id.game_sound_btn), text(R.id.vibrator_btn)))
        click(R.id.game_sound_btn)
        click(R.id.vibrator_btn)
        assertEquals(listOf("Off", "On"), listOf(text(R.id.game_sound_btn), text(R.id.vibrator_btn)))
        assertFalse(DatabaseHelper.instance.isSoundEnabled)
        assertTrue(DatabaseHelper.instance.isVibratorEnabled)
        click(R.id.back_btn)
        assertEquals(R.id.mainFragment, navController.currentDestination!!.id)
    }

    @Test
    fun eachThemeButtonAppliesItsThemeForGood() {
        openSettings()
        // Each triple pairs a theme button with its toast name and its ARGB nav bar color; toInt
        // keeps the bit pattern, so 0xFF202020 becomes a negative Int that equals the resolved
        // color.
        for ((button, name, color) in listOf(Triple(R.id.themeNight, "Night", 0xFF202020.toInt()),
                Triple(R.id.themeEaster, "Easter", 0xFFF5C6E8.toInt()), Triple(R.id.themeLight, "Light", 0xFFEEEEEE.toInt()))) {
            click(button)
            assertEquals("Theme: $name", ShadowToast.getTextOfLatestToast())
            assertEquals(color, navBarColor())
            assertEquals(color, activity.window.navigationBarColor)
            // Settings stays current with main below it, so applying a theme adds and drops no
            // back stack entries.
            assertEquals(R.id.settingsFragment, navController.currentDestination!!.id)
            assertEquals(R.id.mainFragment, navController.previousBackStackEntry!!.destination.id)
        }
        // Night is picked again after Light, and the recreated activity must still resolve the
        // Night color, so the choice survives recreation.
        click(R.id.themeNight)
        controller.recreate()
        idle()
        assertEquals(0xFF202020.toInt(), navBarColor())
    }

    @Test
    fun theSixthTapOnTheTitleShowsTheAndroidId() {
        openSettings()
        // Five taps show no toast at all; only the sixth shows the id held in UID.
        repeat(5) { click(R.id.title) }
        assertEquals(0, ShadowToast.shownToastCount())
        click(R.id.title)
        assertEquals(UID, ShadowToast.getTextOfLatestToast())
    }

    /**
     * indexOfFirst gives -1 when no dot uses the on drawable, so the +1 turns that into 0 and
     * makes the first dot 1.
     */
    private fun dotOn(): Int = listOf(R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5)
        .indexOfFirst { shadowOf(view<View>(it).background).createdFromResId == R.drawable.rules_nav_point_on } + 1

    /**
     * Pager index plus both button labels, which change at the ends: Skip on page 0 and Play on
     * page 4.
     */
    private fun page(): Triple<Int, String, String> =
        Triple((screen as RulesFragment).viewPager!!.currentItem, text(R.id.previous_btn), text(R.id.next_btn))

    @Test
    fun theRulesWalkThroughFivePages() {
        returningPlayer()
        launch()
        click(R.id.rules_btn)
        assertEquals(Triple(0, "Skip", "Next"), page())
        assertTrue(texts().contains(activity.getString(R.string.rules_page1)))
        // Four Next clicks from page 0 reach index 4, where the fifth dot lights and Next reads
        // Play.
        repeat(4) { click(R.id.next_btn) }
        assertEquals(Triple(4, "Previous", "Play"), page())
        assertEquals(5, dotOn())
        click(R.id.previous_btn)
        assertEquals(Triple(3, "Previous", "Next"), page())
        assertEquals(4, dotOn())
        // Three Previous clicks reach page 0, where the same button reads Skip, so the next click
        // leaves the rules for the main menu.
        repeat(3) { click(R.id.previous_btn) }
        assertEquals(1, dotOn())
        click(R.id.previous_btn)
        assertEquals(R.id.mainFragment, navController.currentDestination!!.id)
    }

    @Test
    fun theRulesOpenAgainAndOutliveARecreation() {
        returningPlayer()
        launch()
        click(R.id.rules_btn)
        // Back then a second open checks the rules can be shown again; after recreation the pager
        // keeps page 1 and the fragment manager holds only the nav host, so no extra rules
        // fragment was added.
        activity.onBackPressed()
        idle()
        click(R.id.rules_btn)
        click(R.id.next_btn)
        controller.recreate()
        idle()
        assertEquals(Triple(1, "Previous", "Next"), page())
        assertEquals(listOf(R.id.nav_host_fragment), activity.supportFragmentManager.fragments.map { it.id })
    }

    @Test
    fun playAtTheEndOfTheFirstRulesOpensThePacks() {
        // Without returningPlayer, Play goes through the rules first; the fifth Next is the Play
        // on the last page, and back from the packs lands on main, not on the rules.
        launch()
        click(R.id.play_btn)
        repeat(5) { click(R.id.next_btn) }
        assertEquals(R.id.packsFragment, navController.currentDestination!!.id)
        activity.onBackPressed()
        idle()
        assertEquals(R.id.mainFragment, navController.currentDestination!!.id)
    }

    @Test
    fun skippingTheFirstRulesOpensThePacks() {
        // On this first visit, Skip on page 0 also goes straight to the packs.
        launch()
        click(R.id.play_btn)
        click(R.id.previous_btn)
        assertEquals(R.id.packsFragment, navController.currentDestination!!.id)
    }
}
