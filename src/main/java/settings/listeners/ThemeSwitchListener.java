package settings.listeners;

import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.settings.SettingsFragment;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ActionOnlyNavDirections;

import theme.ThemeManager;

/**
 * Switches to its theme, recolours the navigation bar, tells the user, then reopens settings
 * under the new theme.
 */
public final class ThemeSwitchListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int theme;
    public final int themeName;

    public ThemeSwitchListener(SettingsFragment settingsFragment, int theme, int themeName) {
        this.fragment = settingsFragment;
        this.theme = theme;
        this.themeName = themeName;
    }

    @Override
    public final void onClick(View view) {
        Analytics.logEvent(0);
        ThemeManager.setTheme(this.theme);
        // The activity takes the new theme first, so the attribute resolved below comes from the
        // new theme.
        fragment.requireActivity().setTheme(ThemeManager.getThemeRes());
        TypedValue typedValue = new TypedValue();
        // Passing true follows resource references, so data holds the final colour value.
        fragment.requireActivity().getTheme().resolveAttribute(R.attr.color_nav_bar, typedValue, true);
        fragment.requireActivity().getWindow().setNavigationBarColor(typedValue.data);
        // concat_theme takes one format argument, filled with the theme's label.
        String message = String.format(fragment.getString(R.string.concat_theme), fragment.getString(this.themeName));
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        // Navigating from settings to settings rebuilds this screen with the new theme.
        NavHostFragment.findNavController(fragment).navigate(new ActionOnlyNavDirections(R.id.action_settings_to_settings));
    }
}
