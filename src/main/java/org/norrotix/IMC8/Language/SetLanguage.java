package org.norrotix.IMC8.Language;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.Locale;

import org.norrotix.IMC8.App.MainActivity;
import org.norrotix.IMC8.Settings.Settings;

public class SetLanguage {

    /**
     * Applies the stored language code to the default locale and to the app resources, so screens
     * created afterwards use it.
     */
    public static void setLanguage(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String code = pref.getString(Settings.getLanguageKey(context), Settings.getLanguageDefault(context));
        Locale locale = Locale.forLanguageTag(code);
        Locale.setDefault(locale);
        Resources appResources = context.getApplicationContext().getResources();
        updateResources(appResources, locale);
        if (context.getResources() != appResources) {
            updateResources(context.getResources(), locale);
        }
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Starts the launcher in a new task and closes every screen, so all are rebuilt in the new
     * language.
     */
    public static void restartApp(AppCompatActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finishAffinity();
    }
}
