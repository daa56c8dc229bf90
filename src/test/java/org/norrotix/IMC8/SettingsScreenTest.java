/*
 * Drives the settings screen under Robolectric through its preferences, checking what each one
 * stores in the default shared preferences, what it shows and which screen or page it starts.
 * Static helpers open a fresh SettingsActivity, look preferences up by key in the fragment held in
 * R.id.settings, and read strings in the app's own or a given locale. The tests build on these and
 * on the shared helpers for dialogs, the main looper and a local HTTP feed. Each update test
 * starts its server before the click and stops it in finally.
 */
package org.norrotix.IMC8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.norrotix.IMC8.TestSupport.app;
import static org.norrotix.IMC8.TestSupport.await;
import static org.norrotix.IMC8.TestSupport.idle;
import static org.norrotix.IMC8.TestSupport.latestDialog;
import static org.norrotix.IMC8.TestSupport.prefs;
import static org.norrotix.IMC8.TestSupport.serveFeed;
import static org.norrotix.IMC8.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrotix.IMC8.App.SettingsActivity;
import org.norrotix.IMC8.Model.ItemListView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings screen: theme, language, update check, terms, links, switches and leaving. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Captured when JUnit builds the instance, which it does once per test, so this is the locale
     * in force when that test began.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Runs after every test, so a locale change made in one test cannot reach the next.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * setup runs the activity through create, start and resume and returns it live; each call
     * gives a new, separate screen.
     */
    static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Looks the preference up by the string its key resource holds, in the
     * PreferenceFragmentCompat placed in R.id.settings; findPreference gives null for an unknown
     * key, and a wrong T fails with ClassCastException where the caller assigns the result.
     */
    static <T extends Preference> T pref(SettingsActivity a, int key) {
        return ((PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(R.id.settings))
                .findPreference(app().getString(key));
    }

    static String s(int id) {
        return app().getString(id);
    }

    /**
     * Reads a resource through a configuration context for the given BCP 47 tag, leaving the app's
     * own configuration as it is; Android falls back to default resources where the tag has none.
     */
    static String in(String tag, int id) {
        Configuration c = new Configuration();
        c.setLocale(Locale.forLanguageTag(tag));
        return app().createConfigurationContext(c).getString(id);
    }

    /** Theme: the next start applies the stored theme; a pick is applied, stored, named and checked. */
    @Test
    public void themePickIsAppliedStoredAndShown() throws Exception {
        // AppCompat recreates every live screen on a night-mode change, also those earlier tests left.
        Field live = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is static, hence get(null); clearing the set leaves only screens built from
        // here on to be recreated, without finishing the others.
        live.setAccessible(true);
        ((Collection<?>) live.get(null)).clear();
        // The three arrays are parallel: index 0, 1 or 2 pairs a dialog row's label with the value
        // it stores and the night mode that value must give.
        String[] labels = {s(R.string.cla), s(R.string.esc), s(R.string.tem_pad)};
        String[] values = {s(R.string.app_theme_light), s(R.string.app_theme_dark), s(R.string.app_theme_default)};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        // Saving the second value and rerunning Application.onCreate makes the first round check
        // that start-up alone applied MODE_NIGHT_YES.
        prefs().edit().putString(s(R.string.app_theme_key), values[1]).apply();
        ((Application) app()).onCreate();
        // Index the screen must show as current; it starts at 1 to match the value just saved.
        int stored = 1;
        // Picks rows 0, 1 and 2 in turn, each on a fresh screen; the final -1 only reopens the
        // dialog to check that the last pick, 2, is named and marked, then stops.
        for (int pick : new int[] {0, 1, 2, -1}) {
            assertEquals(modes[stored], AppCompatDelegate.getDefaultNightMode());
            ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
            Preference theme = pref(c.get(), R.string.app_theme_key);
            assertEquals(labels[stored], theme.getSummary());
            theme.performClick();
            ListView list = latestDialog().findViewById(R.id.dialogList);
            // Only the stored row carries the filled check drawable; the other two carry the
            // transparent one.
            for (int row = 0; row < 3; row++) {
                assertEquals(row == stored ? R.drawable.round_check_24 : R.drawable.round_check_transparent_24,
                        ((ItemListView) list.getItemAtPosition(row)).getIconChecked());
            }
            if (pick < 0) {
                break;
            }
            // The view is null; position and id are the same row index.
            list.performItemClick(null, pick, pick);
            assertEquals(values[pick], prefs().getString(s(R.string.app_theme_key), null));
            stored = pick;
            // Lets work the pick queued on the main looper run before this screen is paused,
            // stopped and destroyed, so the next round starts from a new one.
            idle(0);
            c.pause().stop().destroy();
        }
    }

    /** Picks a language row in the dialog after checking which row shows the check; returns the screen. */
    static SettingsActivity pickLanguage(int row, int checkedRow) {
        SettingsActivity a = open();
        Preference language = pref(a, R.string.language_key);
        // Before the dialog opens, the summary must be the checkedRow entry of R.array.languages.
        assertEquals(app().getResources().getStringArray(R.array.languages)[checkedRow], language.getSummary());
        language.performClick();
        // Idles so the RecyclerView binds its rows; findViewHolderForAdapterPosition gives null
        // for a row not yet laid out.
        idle(0);
        RecyclerView list = latestDialog().findViewById(R.id.dialogRecyclerView);
        // Only the first two rows are looked at, and only the one at checkedRow may show the
        // filled checkbox.
        for (int i = 0; i < 2; i++) {
            ImageView check = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checked);
            assertEquals(i == checkedRow ? R.drawable.checkbox_outline : R.drawable.checkbox_blank_outline,
                    shadowOf(check.getDrawable()).getCreatedFromResId());
        }
        // The click goes to the row's inner R.id.itemRecyclerView view, not to the holder's root
        // view.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.itemRecyclerView).performClick();
        return a;
    }

    /** Language: a pick is stored, restarts at the launcher and later screens use it; English comes back. */
    @Test
    public void languagePickIsStoredAndRestartsInThatLanguage() {
        // Row 1 is picked while row 0 is checked, which must store the pt-BR value.
        SettingsActivity a = pickLanguage(1, 0);
        assertEquals(s(R.string.language_pt_br), prefs().getString(s(R.string.language_key), null));
        // The restart must name the launcher's class and carry FLAG_ACTIVITY_CLEAR_TASK, and the
        // settings screen must be finishing.
        Intent restart = shadowOf(a).getNextStartedActivity();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(launcher.getComponent().getClassName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        // The next screen opens with row 1 checked and its title read in pt-BR through in(), so
        // the check does not hang on the test machine's locale; picking row 0 then stores English.
        SettingsActivity pt = pickLanguage(0, 1);
        assertEquals(in("pt-BR", R.string.idi), pref(pt, R.string.language_key).getTitle());
        assertEquals(s(R.string.language_en), prefs().getString(s(R.string.language_key), null));
        // A screen opened after that shows the English title.
        assertEquals(in("en", R.string.idi), pref(open(), R.string.language_key).getTitle());
    }

    /** Runs the update check against a feed giving the version passed in; returns the progress dialog. */
    static Dialog checkUpdate(String feed) throws Exception {
        // The server is listening before the click so the check can reach the address in
        // R.string.link_update_app.
        HttpServer server = serveFeed(feed);
        try {
            pref(open(), R.string.update_app_key).performClick();
            Dialog dialog = latestDialog();
            // Straight after the click the dialog shows atu_app1 while the fetch is under way.
            assertEquals(s(R.string.atu_app1), text(dialog, R.id.dialogText));
            // Pumps the main looper until the fetched version string appears under update_app_key,
            // which marks the check as done.
            await(() -> feed.equals(prefs().getString(s(R.string.update_app_key), null)));
            return dialog;
        } finally {
            // finally stops the server even when an assertion fails, so the port is free for the
            // next serveFeed.
            server.stop(0);
        }
    }

    /** Update check: the same version says up to date; a newer one opens the download page. */
    @Test
    public void updateCheckSaysUpToDateOrOpensTheDownloadPage() throws Exception {
        // Serving R.string.version itself gives atu_app2; 3000 ms of looper time is enough for the
        // dialog to close itself.
        Dialog dialog = checkUpdate(s(R.string.version));
        assertEquals(s(R.string.atu_app2), text(dialog, R.id.dialogText));
        idle(3000);
        assertFalse(dialog.isShowing());

        // With 99.0 served the dialog shows atu_app3 and closes, and an ACTION_VIEW for
        // R.string.link_download_app is started from the application context rather than the
        // screen.
        dialog = checkUpdate("99.0");
        assertEquals(s(R.string.atu_app3), text(dialog, R.id.dialogText));
        idle(3000);
        assertFalse(dialog.isShowing());
        Intent view = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(s(R.string.link_download_app), view.getDataString());
    }

    /** Update check: a slow feed is waited for, and a feed without entries counts as up to date. */
    @Test
    public void updateCheckWaitsForASlowFeedAndTakesAnEmptyOneAsCurrent() throws Exception {
        // One round serves the current version, the other null, for which serveFeed sends an empty
        // feed element; both answer only after 1000 ms.
        for (String feed : new String[] {s(R.string.version), null}) {
            HttpServer server = serveFeed(feed, 1000);
            try {
                pref(open(), R.string.update_app_key).performClick();
                Dialog dialog = latestDialog();
                // idleFor moves only the looper clock while the server sleeps in real time on its
                // own thread, so after 3000 ms of looper time the text must still be atu_app1.
                idle(3000);
                assertEquals(s(R.string.atu_app1), text(dialog, R.id.dialogText));
                await(() -> s(R.string.atu_app2).equals(text(dialog, R.id.dialogText)));
                idle(3000);
                assertFalse(dialog.isShowing());
                // Neither round may start the download page.
                assertNull(shadowOf((Application) app()).getNextStartedActivity());
            } finally {
                server.stop(0);
            }
        }
    }

    /** Update check without network: the dialog says so and closes. */
    @Test
    public void updateCheckWithoutNetworkSaysSoAndCloses() {
        // With no active network info the check must see no connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pref(open(), R.string.update_app_key).performClick();
        Dialog dialog = latestDialog();
        assertEquals(s(R.string.error_internet), text(dialog, R.id.dialogText));
        idle(3000);
        assertFalse(dialog.isShowing());
    }

    /**
     * Idles first so the snackbar the click posted is shown, then reads its text view from inside
     * R.id.layoutSettings.
     */
    static String snackbar(SettingsActivity a) {
        idle(0);
        return ((TextView) a.findViewById(R.id.layoutSettings)
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** Terms: accepting or refusing in the consent dialog is reported in a snackbar. */
    @Test
    public void termsEntryReportsAcceptOrRefuse() {
        SettingsActivity a = open();
        pref(a, R.string.tppsa_key).performClick();
        latestDialog().findViewById(R.id.dialogButtonPositive).performClick();
        assertEquals(s(R.string.ter_pol_pri_ser_ads_ace), snackbar(a));
        // The stored flag must equal R.bool.tppsa_accepted; the getBoolean fallback is its
        // opposite, so a missing key fails the check.
        assertEquals(app().getResources().getBoolean(R.bool.tppsa_accepted),
                prefs().getBoolean(s(R.string.tppsa_key), !app().getResources().getBoolean(R.bool.tppsa_accepted)));

        // A fresh screen for the refuse path; only the snackbar text is checked there.
        a = open();
        pref(a, R.string.tppsa_key).performClick();
        latestDialog().findViewById(R.id.dialogButtonNegative).performClick();
        assertEquals(s(R.string.ter_pol_pri_ser_ads_rec), snackbar(a));
    }

    /** Website opens the download page; Version shows the installed version. */
    @Test
    public void websiteOpensTheLinkAndVersionShowsTheInstalledOne() throws Exception {
        SettingsActivity a = open();
        pref(a, R.string.site_key).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(s(R.string.link_download_app), view.getDataString());
        // The summary must be the installed package's versionName, and that must equal
        // R.string.version, the value the update tests serve as current.
        String installed = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals(installed, pref(a, R.string.version_key).getSummary());
        assertEquals(s(R.string.version), installed);
    }

    /** Switches: each starts at the default the other screens read and stores the flipped value. */
    @Test
    public void switchesStoreWhatTheOtherScreensRead() {
        SettingsActivity a = open();
        // Each row pairs a switch's key string with its default bool resource.
        int[][] keys = {{R.string.dialog_power_key, R.bool.dialog_power_default},
                {R.string.update_app_automatic_key, R.bool.update_app_automatic_default},
                {R.string.hide_pregnant_mode_key, R.bool.hide_pregnant_mode_default},
                {R.string.dialog_new_key, R.bool.dialog_new_default}};
        for (int[] k : keys) {
            boolean def = app().getResources().getBoolean(k[1]);
            SwitchPreferenceCompat sw = pref(a, k[0]);
            assertEquals(def, sw.isChecked());
            sw.performClick();
            // Passing def as fallback means the check passes only if the click really wrote the
            // flipped value.
            assertEquals(!def, prefs().getBoolean(s(k[0]), def));
        }
    }

    /** Back and the toolbar arrow both close the screen. */
    @Test
    public void backAndToolbarArrowClose() {
        SettingsActivity a = open();
        // Back is sent through the OnBackPressedDispatcher so any callbacks registered on it run.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
        // A new screen is needed because the first one is already finishing.
        a = open();
        // android.R.id.home is the item the toolbar's up arrow sends.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
