/*
 * Flips the vibration setting kept on the settings fragment, saves it in the player data table and
 * updates the button's look to match the new state.
 */
package settings.listeners;

import android.view.View;
import android.widget.Button;

import analytics.Analytics;

import buttons.ButtonStyler;

import app.database.DatabaseHelper;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.settings.SettingsFragment;

public final class VibratorToggleListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final Button vibratorButton;

    public VibratorToggleListener(SettingsFragment settingsFragment, Button button) {
        this.fragment = settingsFragment;
        this.vibratorButton = button;
    }

    @Override
    public final void onClick(View view) {
        // Logs event 0, the same code the sound toggle sends.
        Analytics.logEvent(0);
        // Must precede the write and restyle, which both read the flipped flag.
        fragment.vibratorEnabled = !fragment.vibratorEnabled;
        // Stores the text true or false in the setting_vibrator row's value column.
        DatabaseHelper.instance.getWritableDatabase().execSQL("UPDATE data_player SET value = '" + fragment.vibratorEnabled + "' WHERE attribut = 'setting_vibrator'");
        // Enabled shows easy_btn with the on label, disabled shows expert_btn with the off label.
        if (fragment.vibratorEnabled) {
            ButtonStyler.setStyle(fragment, R.drawable.easy_btn, vibratorButton, R.string.settings_on_btn);
        } else {
            ButtonStyler.setStyle(fragment, R.drawable.expert_btn, vibratorButton, R.string.settings_off_btn);
        }
    }
}
