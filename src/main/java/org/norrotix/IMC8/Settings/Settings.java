/*
 * Gathers the preference keys and stored-value constants behind static getters. Each getter reads
 * a string or bool resource on every call, so nothing is cached here and each call needs a
 * Context. A key getter is paired with a value getter when reading SharedPreferences, as
 * SetLanguage does with getLanguageKey and getLanguageDefault. Changing a key resource leaves
 * values saved under the old key unread, so keys must stay fixed once in use.
 */
package org.norrotix.IMC8.Settings;

import android.content.Context;

import org.norrotix.IMC8.R;

/**
 * Preference keys and their values, each read from the app resources.
 */
public class Settings {

    // Keys
    public static String getAppThemeKey(Context context) {
        // Key getters return the name a setting is stored under, not its value. Every read and
        // write of one setting has to use the same key getter.
        return context.getString(R.string.app_theme_key);
    }

    public static String getDataKey(Context context) {
        return context.getString(R.string.data_key);
    }

    public static String getDialogNewShowKey(Context context) {
        return context.getString(R.string.dialog_new_key);
    }

    public static String getDialogPowerShowKey(Context context) {
        return context.getString(R.string.dialog_power_key);
    }

    public static String getHidePregnantModeKey(Context context) {
        return context.getString(R.string.hide_pregnant_mode_key);
    }

    /**
     * SetLanguage passes the value stored under this key to Locale.forLanguageTag, which ignores
     * ill-formed subtags. The stored text therefore has to be a language tag.
     */
    public static String getLanguageKey(Context context) {
        return context.getString(R.string.language_key);
    }

    public static String getNewsKey(Context context) {
        return context.getString(R.string.news_key);
    }

    public static String getPregnantModeKey(Context context) {
        return context.getString(R.string.pregnant_mode_key);
    }

    public static String getSiteKey(Context context) {
        return context.getString(R.string.site_key);
    }

    public static String getTPPSAKey(Context context) {
        return context.getString(R.string.tppsa_key);
    }

    public static String getUpdateAppAutomaticKey(Context context) {
        return context.getString(R.string.update_app_automatic_key);
    }

    public static String getUpdateAppKey(Context context) {
        return context.getString(R.string.update_app_key);
    }

    public static String getVersionKey(Context context) {
        return context.getString(R.string.version_key);
    }

    // String values
    public static String getAppThemeDefault(Context context) {
        // From here on, the getters return text that is stored or used as a fallback, such as
        // getLanguageDefault in SetLanguage, rather than key names.
        return context.getString(R.string.app_theme_default);
    }

    public static String getAppThemeLight(Context context) {
        return context.getString(R.string.app_theme_light);
    }

    public static String getAppThemeDark(Context context) {
        return context.getString(R.string.app_theme_dark);
    }

    /**
     * Serves as the getString fallback when no language is stored, so it goes through the same
     * Locale.forLanguageTag path as a stored code.
     */
    public static String getLanguageDefault(Context context) {
        return context.getString(R.string.language_default);
    }

    public static String getLanguageEn(Context context) {
        return context.getString(R.string.language_en);
    }

    public static String getLanguagePtBr(Context context) {
        return context.getString(R.string.language_pt_br);
    }

    public static String getNewsNormal(Context context) {
        return context.getString(R.string.news_normal);
    }

    public static String getUpdateAppNormal(Context context) {
        return context.getString(R.string.update_app_normal);
    }

    // Boolean values
    public static boolean getDataOk(Context context) {
        // Bool getters use Resources.getBoolean, so each R.bool id has to name a bool resource or
        // Resources.NotFoundException is thrown.
        return context.getResources().getBoolean(R.bool.data_ok);
    }

    public static boolean getDataDefault(Context context) {
        return context.getResources().getBoolean(R.bool.data_default);
    }

    public static boolean getDialogNewDefault(Context context) {
        return context.getResources().getBoolean(R.bool.dialog_new_default);
    }

    public static boolean getDialogPowerShowValueNormal(Context context) {
        return context.getResources().getBoolean(R.bool.dialog_power_default);
    }

    public static boolean getHidePregnantModeDefault(Context context) {
        return context.getResources().getBoolean(R.bool.hide_pregnant_mode_default);
    }

    public static boolean getPregnantModeDefault(Context context) {
        return context.getResources().getBoolean(R.bool.pregnant_mode_default);
    }

    public static boolean getTPPSADefault(Context context) {
        return context.getResources().getBoolean(R.bool.tppsa_default);
    }

    public static boolean getUpdateAppAutomaticDefault(Context context) {
        return context.getResources().getBoolean(R.bool.update_app_automatic_default);
    }
}
