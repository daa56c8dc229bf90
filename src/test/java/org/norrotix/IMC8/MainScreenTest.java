/*
 * Drives AppActivity under Robolectric with one saved user, reading started intents and the latest
 * dialog after each menu click, button press or back press. Preferences written before start()
 * decide which dialogs appear: the consent key shows the consent dialog while true, the news key
 * the news dialog, and the power key exit confirmation. Update tests serve a version feed from a
 * local HttpServer, clear the stored update result, and wait until the check writes it before
 * looking for the new-version dialog.
 */
package org.norrotix.IMC8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.norrotix.IMC8.TestSupport.app;
import static org.norrotix.IMC8.TestSupport.await;
import static org.norrotix.IMC8.TestSupport.latestDialog;
import static org.norrotix.IMC8.TestSupport.prefs;
import static org.norrotix.IMC8.TestSupport.saveUser;
import static org.norrotix.IMC8.TestSupport.serveFeed;
import static org.norrotix.IMC8.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrotix.IMC8.App.AppActivity;
import org.norrotix.IMC8.App.DataActivity;
import org.norrotix.IMC8.App.SettingsActivity;
import org.norrotix.IMC8.Settings.Settings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen: its menu, the edit button, the consent, news and new-version dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    HttpServer server;

    @Before
    public void user() {
        // Every test starts with this one user stored, so AppActivity has data to show.
        saveUser("Ana", "30", "1.75", "70", "FALSE", "", "FEMININE");
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    static void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    /** Switches off the consent (accepted) and news dialogs. */
    static void quiet() {
        set(Settings.getTPPSAKey(app()), false);
        set(Settings.getDialogNewShowKey(app()), false);
    }

    static ActivityController<AppActivity> start() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static Intent next(AppActivity a) {
        // getNextStartedActivity removes the intent it returns, so successive calls read
        // successive launches in order.
        return shadowOf(a).getNextStartedActivity();
    }

    static String title(Dialog d) {
        return text(d, R.id.dialogTitle);
    }

    /** Menu: Settings, More apps and Share open their screens. */
    @Test
    public void menuOpensSettingsMoreAppsAndShare() {
        quiet();
        AppActivity a = start().get();
        shadowOf(a).clickMenuItem(R.id.menuSettings);
        assertEquals(SettingsActivity.class.getName(), next(a).getComponent().getClassName());

        shadowOf(a).clickMenuItem(R.id.menuMoreApps);
        Intent more = next(a);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(app().getString(R.string.link_more_apps)), more.getData());

        shadowOf(a).clickMenuItem(R.id.menuShare);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser; its text is com_text with the download
        // link filled in.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app().getString(R.string.com_text, app().getString(R.string.link_download_app)),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Menu: Power and Back ask first while exit confirmation is on; No stays, Yes closes. */
    @Test
    public void powerAndBackAskBeforeClosing() {
        quiet();
        AppActivity a = start().get();
        shadowOf(a).clickMenuItem(R.id.menuPower);
        Dialog power = latestDialog();
        assertEquals(app().getString(R.string.fec_app), title(power));
        power.findViewById(R.id.dialogButtonNegative).performClick();
        assertFalse(power.isShowing());
        assertFalse(a.isFinishing());

        // Back builds a fresh confirmation dialog rather than reshowing the dismissed power
        // dialog; Yes on it finishes the screen.
        a.getOnBackPressedDispatcher().onBackPressed();
        Dialog back = latestDialog();
        assertNotSame(power, back);
        assertFalse(a.isFinishing());
        back.findViewById(R.id.dialogButtonPositive).performClick();
        assertTrue(a.isFinishing());
    }

    /** Menu: with exit confirmation off, Power and Back close at once. */
    @Test
    public void powerAndBackCloseAtOnceWithoutConfirmation() {
        quiet();
        set(Settings.getDialogPowerShowKey(app()), false);
        // With the power key false both exit routes finish at once; latestDialog stays null
        // because quiet() already turned off consent and news.
        AppActivity a = start().get();
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());

        // A second screen is started because the first one is already finishing.
        AppActivity b = start().get();
        shadowOf(b).clickMenuItem(R.id.menuPower);
        assertTrue(b.isFinishing());
        assertNull(latestDialog());
    }

    /** The edit button opens the data form in edit mode. */
    @Test
    public void fabOpensTheFormToEdit() {
        quiet();
        AppActivity a = start().get();
        a.findViewById(R.id.fab).performClick();
        Intent edit = next(a);
        assertEquals(DataActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("EDIT", edit.getStringExtra("DATA"));
    }

    /** Consent shows on resume until accepted; refusing shows it again, accepting is stored. */
    @Test
    public void consentRepeatsUntilAccepted() {
        set(Settings.getDialogNewShowKey(app()), false);
        // The consent key is left untouched and news is off, so the first dialog at start is the
        // consent dialog.
        ActivityController<AppActivity> c = start();
        Dialog first = latestDialog();
        assertEquals(app().getString(R.string.ter_pol_pri_ser_ads), title(first));
        first.findViewById(R.id.dialogButtonNegative).performClick();
        // Refusing opens a new consent dialog straight away, so the screen cannot be used until
        // consent is accepted.
        Dialog again = latestDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals(app().getString(R.string.ter_pol_pri_ser_ads), title(again));

        again.findViewById(R.id.dialogButtonPositive).performClick();
        // Accepting writes false under the consent key; pause and resume then reopen nothing, so
        // latestDialog is still the accepted one, now closed.
        assertFalse(prefs().getBoolean(Settings.getTPPSAKey(app()), true));
        c.pause().resume();
        assertSame(again, latestDialog());
        assertFalse(again.isShowing());
    }

    /** News shows at start while its setting is on, not when off, and from the News menu item. */
    @Test
    public void newsAtStartAndFromMenu() {
        set(Settings.getTPPSAKey(app()), false);
        start();
        Dialog news = latestDialog();
        assertEquals(app().getString(R.string.nov), title(news));
        // The news resource holds HTML, so the expected value is its Html.fromHtml plain text.
        assertEquals(Html.fromHtml(app().getString(R.string.news)).toString(), text(news, R.id.dialogText));
        news.dismiss();

        set(Settings.getDialogNewShowKey(app()), false);
        AppActivity a = start().get();
        // A start with news off opens no dialog, so latestDialog is still the dismissed news
        // dialog; the menu item then opens a new one.
        assertSame(news, latestDialog());
        shadowOf(a).clickMenuItem(R.id.menuNews);
        assertNotSame(news, latestDialog());
        assertTrue(latestDialog().isShowing());
        assertEquals(app().getString(R.string.nov), title(latestDialog()));
    }

    /** Starts the screen and waits for the update check's result, which is compared as it comes. */
    static AppActivity checkUpdate() throws InterruptedException {
        String key = Settings.getUpdateAppKey(app());
        // Removing the stored result first lets await tell when this start's check has written a
        // new one.
        prefs().edit().remove(key).commit();
        AppActivity a = start().get();
        await(() -> prefs().getString(key, null) != null);
        return a;
    }

    /** A newer version in the feed opens the new-version dialog, whose button opens the download. */
    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        quiet();
        // 99.0 is served as the feed version and is treated as newer than the installed version,
        // so the check offers an update.
        server = serveFeed("99.0");
        AppActivity a = checkUpdate();
        Dialog dialog = latestDialog();
        assertEquals(app().getString(R.string.nov_ver), title(dialog));
        dialog.findViewById(R.id.dialogButtonPositive).performClick();
        Intent view = next(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(app().getString(R.string.link_download_app)), view.getData());
    }

    /** No new-version dialog when the feed gives the installed version or the server is down. */
    @Test
    public void noNewVersionDialogWhenCurrentOrUnreachable() throws Exception {
        quiet();
        // Serving R.string.version itself makes the feed equal to the installed version, which
        // must give no dialog.
        server = serveFeed(app().getString(R.string.version));
        checkUpdate();
        assertNull(latestDialog());

        // Stopping the server and nulling the field makes the feed unreachable and keeps @After
        // from stopping it twice.
        server.stop(0);
        server = null;
        checkUpdate();
        assertNull(latestDialog());
    }
}
