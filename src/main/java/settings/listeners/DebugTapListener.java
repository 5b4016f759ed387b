/*
 * Counts taps on a settings view and, once enough are counted, shows the device's Android ID in a
 * long toast.
 */
package settings.listeners;

import android.view.View;
import android.widget.Toast;

import app.database.DatabaseHelper;

import fr.jalvinia.binero.ui.settings.SettingsFragment;

public final class DebugTapListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DebugTapListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The count lives on the fragment, so it persists across clicks; starting from zero, taps
        // one to five only raise it, and the sixth shows the ID.
        if (fragment.titleTapCount >= 5) {
            Toast.makeText(fragment.requireContext(), DatabaseHelper.instance.getAndroidId(), Toast.LENGTH_LONG).show();
            // Reset so six more taps are needed to show it again.
            fragment.titleTapCount = 0;
            return;
        }
        fragment.titleTapCount++;
    }
}
