package theme

import android.content.Context
import fr.jalvinia.binero.App
import fr.jalvinia.binero.R

/**
 * The three themes and the player's choice, kept in the app's preferences.
 */
object ThemeManager {
    const val LIGHT = 0
    const val NIGHT = 1
    const val EASTER = 2

    private val preferences
        get() = App.appContext.getSharedPreferences("theme", Context.MODE_PRIVATE)

    @JvmStatic
    fun setTheme(theme: Int) {
        preferences.edit().putInt("theme", theme).apply()
    }

    /**
     * The style of the stored theme; light until another is chosen.
     */
    @JvmStatic
    fun getThemeRes(): Int = when (preferences.getInt("theme", LIGHT)) {
        NIGHT -> R.style.AppTheme_Night
        EASTER -> R.style.AppTheme_Easter
        else -> R.style.AppTheme_Light
    }
}
