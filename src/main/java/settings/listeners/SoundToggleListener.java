/*
 * Toggles the sound flag held on the settings fragment, writes the new value into the player data
 * table, then restyles the button to show on or off.
 */
package settings.listeners;

import android.view.View;
import android.widget.Button;

import analytics.Analytics;

import buttons.ButtonStyler;

import app.database.DatabaseHelper;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.settings.SettingsFragment;

public final class SoundToggleListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final Button soundButton;

    public SoundToggleListener(SettingsFragment settingsFragment, Button button) {
        this.fragment = settingsFragment;
        this.soundButton = button;
    }

    @Override
    public final void onClick(View view) {
        Analytics.logEvent(0);
        // Flip first so the stored value and the button style both reflect the new state.
        fragment.soundEnabled = !fragment.soundEnabled;
        // The boolean is concatenated as the text true or false into the value of the
        // setting_sound row.
        DatabaseHelper.instance.getWritableDatabase().execSQL("UPDATE data_player SET value = '" + fragment.soundEnabled + "' WHERE attribut = 'setting_sound'");
        // On pairs the easy_btn drawable with the on label; off pairs expert_btn with the off
        // label.
        if (fragment.soundEnabled) {
            ButtonStyler.setStyle(fragment, R.drawable.easy_btn, soundButton, R.string.settings_on_btn);
        } else {
            ButtonStyler.setStyle(fragment, R.drawable.expert_btn, soundButton, R.string.settings_off_btn);
        }
    }
}
