package settings.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;

import b4.er;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.settings.SettingsFragment;

import java.util.Arrays;

import navhost.FragmentNavigation;

import navigation.SettingsNavAction;

import theme.ThemeManager;

/**
 * Switches to the night theme, recolours the navigation bar, tells the user, then reopens settings
 * under the new theme.
 */
public final class ThemeSwitchListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ThemeSwitchListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        er.g(settingsFragment, "this$0");
        Analytics.logEvent(0);
        ThemeManager themeManager = ThemeManager.INSTANCE;
        ThemeManager.setTheme(ThemeManager.NIGHT);
        // The activity takes the new theme first, so the attribute resolved below comes from the
        // night theme.
        settingsFragment.requireActivity().setTheme(ThemeManager.getThemeRes());
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = settingsFragment.requireActivity().getTheme();
        er.f(theme, "requireActivity().theme");
        // Passing true follows resource references, so data holds the final colour value.
        theme.resolveAttribute(R.attr.color_nav_bar, typedValue, true);
        int i = typedValue.data;
        settingsFragment.requireActivity().getWindow().setNavigationBarColor(i);
        Context requireContext = settingsFragment.h();
        String string = settingsFragment.getString(R.string.concat_theme);
        er.f(string, "getString(R.string.concat_theme)");
        String string2 = settingsFragment.getString(R.string.settings_theme_night);
        // concat_theme takes one format argument, filled with the night theme's label.
        String format = String.format(string, Arrays.copyOf(new Object[]{string2}, 1));
        er.f(format, "format(format, *args)");
        Toast.makeText(requireContext, format, 0).show();
        // Navigating from settings to settings rebuilds this screen with the new theme.
        FragmentNavigation.findNavController(settingsFragment).navigate(new SettingsNavAction(R.id.action_settings_to_settings));
    }
}
