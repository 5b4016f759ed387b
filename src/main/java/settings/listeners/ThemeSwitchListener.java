package settings.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import fr.jalvinia.binero.R;
import fr.jalvinia.binero.ui.settings.SettingsFragment;

import java.util.Arrays;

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

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Analytics.logEvent(0);
        ThemeManager themeManager = ThemeManager.INSTANCE;
        ThemeManager.setTheme(this.theme);
        // The activity takes the new theme first, so the attribute resolved below comes from the
        // new theme.
        settingsFragment.requireActivity().setTheme(ThemeManager.getThemeRes());
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = settingsFragment.requireActivity().getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "requireActivity().theme");
        // Passing true follows resource references, so data holds the final colour value.
        theme.resolveAttribute(R.attr.color_nav_bar, typedValue, true);
        int i = typedValue.data;
        settingsFragment.requireActivity().getWindow().setNavigationBarColor(i);
        Context requireContext = settingsFragment.requireContext();
        String string = settingsFragment.getString(R.string.concat_theme);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.concat_theme)");
        String string2 = settingsFragment.getString(this.themeName);
        // concat_theme takes one format argument, filled with the theme's label.
        String format = String.format(string, Arrays.copyOf(new Object[]{string2}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        Toast.makeText(requireContext, format, 0).show();
        // Navigating from settings to settings rebuilds this screen with the new theme.
        NavHostFragment.findNavController(settingsFragment).navigate(new ActionOnlyNavDirections(R.id.action_settings_to_settings));
    }
}
