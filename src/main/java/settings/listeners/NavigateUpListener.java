/*
 * Click handler that moves the settings fragment's navigation back one level through its
 * NavController.
 */
package settings.listeners;

import android.view.View;

import fr.jalvinia.binero.ui.settings.SettingsFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigateUpListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public NavigateUpListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // findNavController throws if the fragment is not inside a NavHostFragment.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
