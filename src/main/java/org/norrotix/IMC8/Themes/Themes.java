/*
 * Maps a theme value onto AppCompat's global night mode: the stored light value forces day, the
 * stored dark value forces night, and any other value leaves the choice to the device.
 */
package org.norrotix.IMC8.Themes;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import org.norrotix.IMC8.Settings.Settings;

public class Themes {
    public static void applyTheme(Context ctx, String theme) {
        String themeLight = Settings.getAppThemeLight(ctx);
        String themeDark = Settings.getAppThemeDark(ctx);
        if (themeLight.equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (themeDark.equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // Q is the first release with a system dark setting to follow; earlier releases fall
            // back to battery-saver driven night mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
            }
        }
    }
}
