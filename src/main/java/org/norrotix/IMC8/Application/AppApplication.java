/*
 * Runs once per process, before any activity starts. It reads the saved theme from the default
 * preferences, falling back to the default from Settings, and applies it. It then applies the
 * saved language. Finally, it starts Mobile Ads initialization on a new thread, so onCreate does
 * not wait for it.
 */
package org.norrotix.IMC8.Application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;

import org.norrotix.IMC8.Language.SetLanguage;
import org.norrotix.IMC8.Settings.Settings;
import org.norrotix.IMC8.Themes.Themes;

public class AppApplication extends Application {

    SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String themeString = prefs.getString(Settings.getAppThemeKey(this), Settings.getAppThemeDefault(this));
        setTheme(this, themeString);
        // Set application language
        SetLanguage.setLanguage(this);
        // Initialize the Google Mobile Ads SDK on a background thread
        new Thread(() -> MobileAds.initialize(this, initializationStatus -> {})).start();
    }

    public void setTheme(Context context, String themes) {
        Themes.applyTheme(context, themes);
    }

}
