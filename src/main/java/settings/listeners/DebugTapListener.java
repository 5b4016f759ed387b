package settings.listeners;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import app.database.DatabaseHelper;

import fr.jalvinia.binero.ui.settings.SettingsFragment;

/**
 * Counts taps and shows the device's Android ID in a long toast once the count has reached 5.
 */
public final class DebugTapListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DebugTapListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        int i10 = settingsFragment.scoreValue;
        // Starting from 0, taps one to five only raise the count, and the sixth shows the ID and
        // resets it.
        if (i10 >= 5) {
            Toast.makeText(settingsFragment.requireContext(), DatabaseHelper.instance.getAndroidId(), 1).show();
            settingsFragment.scoreValue = 0;
            return;
        }
        settingsFragment.scoreValue = i10 + 1;
    }
}
