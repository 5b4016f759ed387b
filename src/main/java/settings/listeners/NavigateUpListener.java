package settings.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import fr.jalvinia.binero.ui.settings.SettingsFragment;

import androidx.navigation.fragment.NavHostFragment;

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
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        NavHostFragment.findNavController(settingsFragment).navigateUp();
    }
}
