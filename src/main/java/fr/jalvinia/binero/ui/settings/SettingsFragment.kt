/*
 * Builds the settings screen: the coin count, the about text, sound and vibration toggles, and
 * three theme buttons. The two toggle flags are read from DatabaseHelper when the fragment object
 * is constructed, not when its view is created. onViewCreated styles each toggle from its flag
 * before giving the fragment and the button to that toggle's listener. titleTapCount starts at
 * DEFAULT_VALUE and is left for DebugTapListener, which receives the fragment.
 */
package fr.jalvinia.binero.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.jalvinia.binero.R
import app.ads.Account
import app.database.DatabaseHelper
import settings.listeners.DebugTapListener
import settings.listeners.NavigateUpListener
import settings.listeners.SoundToggleListener
import settings.listeners.ThemeSwitchListener
import settings.listeners.VibratorToggleListener
import buttons.ButtonStyler
import theme.ThemeManager

class SettingsFragment : Fragment() {
    @JvmField var soundEnabled: Boolean
    @JvmField var vibratorEnabled: Boolean
    /**
     * Starts at 0; nothing in this class changes it.
     */
    @JvmField var titleTapCount = DEFAULT_VALUE

    /**
     * Runs on every construction, so a fragment recreated by the system reloads the stored flags.
     */
    init {
        val db = DatabaseHelper.instance
        soundEnabled = db.isSoundEnabled
        vibratorEnabled = db.isVibratorEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.nav_fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val backBtn = view.findViewById<ImageButton>(R.id.back_btn)
        backBtn.setOnClickListener(NavigateUpListener(this))

        // requireView returns the same view passed in, since the view is set once onCreateView
        // returns and before onViewCreated.
        val score = requireView().findViewById<TextView>(R.id.score)
        score.text =  Account.getCoins().toString()

        val titleTxt = requireView().findViewById<TextView>(R.id.title)
        titleTxt.setOnClickListener(DebugTapListener(this))

        val aboutTxt = requireView().findViewById<TextView>(R.id.about_text)
        val source = getString(R.string.settings_about)
        // The about string is a format pattern whose first argument is filled with a fixed version
        // string, formatted with the default locale.
        val aboutText = String.format(source, "3.1.0")
        aboutTxt.text = aboutText

        val soundBtn = requireView().findViewById<Button>(R.id.game_sound_btn)
        // On is drawn with easy_btn and the on label, off with expert_btn and the off label;
        // vibration below follows the same rule.
        if (soundEnabled) {
            ButtonStyler.setStyle(
                this,
                R.drawable.easy_btn,
                soundBtn,
                R.string.settings_on_btn
            )
        } else {
            ButtonStyler.setStyle(
                this,
                R.drawable.expert_btn,
                soundBtn,
                R.string.settings_off_btn
            )
        }

        // The listener receives the button as well as the fragment.
        soundBtn.setOnClickListener(SoundToggleListener(this, soundBtn))

        val vibratorBtn = requireView().findViewById<Button>(R.id.vibrator_btn)
        if (vibratorEnabled) {
            ButtonStyler.setStyle(
                this,
                R.drawable.easy_btn,
                vibratorBtn,
                R.string.settings_on_btn
            )
        } else {
            ButtonStyler.setStyle(
                this,
                R.drawable.expert_btn,
                vibratorBtn,
                R.string.settings_off_btn
            )
        }

        vibratorBtn.setOnClickListener(VibratorToggleListener(this, vibratorBtn))

        val themeLight = requireView().findViewById<Button>(R.id.themeLight)
        // Each theme button gets its own listener with its ThemeManager constant and label
        // resource.
        themeLight.setOnClickListener(ThemeSwitchListener(this, ThemeManager.LIGHT, R.string.settings_theme_light))

        val themeNight = requireView().findViewById<Button>(R.id.themeNight)
        themeNight.setOnClickListener(ThemeSwitchListener(this, ThemeManager.NIGHT, R.string.settings_theme_night))

        val themeEaster = requireView().findViewById<Button>(R.id.themeEaster)
        themeEaster.setOnClickListener(ThemeSwitchListener(this, ThemeManager.EASTER, R.string.settings_theme_easter))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
