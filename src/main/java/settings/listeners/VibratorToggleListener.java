package settings.listeners;

import android.view.View;
import android.widget.Button;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import buttons.ButtonStyler;

import app.database.DatabaseHelper;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.settings.SettingsFragment;

/**
 * Flips the vibrator setting, stores it in data_player and restyles the button to show the new
 * state.
 */
public final class VibratorToggleListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final Button vibratorButton;

    public VibratorToggleListener(SettingsFragment settingsFragment, Button button) {
        this.fragment = settingsFragment;
        this.vibratorButton = button;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        Button button = this.vibratorButton;
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(button, "$vibratorBtn");
        Analytics.logEvent(0);
        boolean z10 = !settingsFragment.vibratorEnabled;
        settingsFragment.vibratorEnabled = z10;
        // The flag is stored as the text 'true' or 'false' in the setting_vibrator row.
        DatabaseHelper.instance.getWritableDatabase().execSQL("UPDATE data_player SET value = '" + z10 + "' WHERE attribut = 'setting_vibrator'");
        // On uses easy_btn with the on label, and off uses expert_btn with the off label.
        if (settingsFragment.vibratorEnabled) {
            ButtonStyler.setStyle(settingsFragment, R.drawable.easy_btn, button, R.string.settings_on_btn);
        } else {
            ButtonStyler.setStyle(settingsFragment, R.drawable.expert_btn, button, R.string.settings_off_btn);
        }
    }
}
