package settings.listeners;

import android.view.View;

import b4.er;

import fr.jalvinia.binero.ui.settings.SettingsFragment;

import navhost.FragmentNavigation;

/**
 * Click handler that moves back from settings to the previous destination on the fragment's
 * navigation controller.
 */
public final class NavigateUpListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public NavigateUpListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        er.g(settingsFragment, "this$0");
        FragmentNavigation.findNavController(settingsFragment).navigateUp();
    }
}
