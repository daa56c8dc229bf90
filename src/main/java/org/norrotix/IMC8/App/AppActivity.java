/*
 * The main screen. It hosts AppFragment, opens DataActivity in edit mode from the floating button,
 * and routes the toolbar menu to settings, news, a more-apps link, sharing and exit. System back
 * and the power menu item both go through getBackPressed, which either asks first through
 * DialogAppPower or finishes at once. At creation it may look for a new version and show the news
 * dialog. On every resume it checks the TPPSA preference and replaces the fragment again. All
 * preferences come from the default SharedPreferences, with keys and defaults taken from Settings.
 */
package org.norrotix.IMC8.App;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import org.norrotix.IMC8.Dialogs.DialogAppPower;
import org.norrotix.IMC8.Dialogs.DialogNewVersion;
import org.norrotix.IMC8.Dialogs.DialogNews;
import org.norrotix.IMC8.Dialogs.DialogTPPSA;
import org.norrotix.IMC8.Fragments.AppFragment;
import org.norrotix.IMC8.Interfaces.DialogAppPowerInterface;
import org.norrotix.IMC8.Interfaces.TPPSAInterface;
import org.norrotix.IMC8.Internet.Internet;
import org.norrotix.IMC8.R;
import org.norrotix.IMC8.Settings.Settings;
import org.norrotix.IMC8.UpdateApp.UpdateApp;

public class AppActivity extends AppCompatActivity implements DialogAppPowerInterface, TPPSAInterface {

    Fragment fragment;
    FloatingActionButton fab;
    MaterialToolbar toolbar;
    Bundle savedInstanceState;

    SharedPreferences pref;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pref = PreferenceManager.getDefaultSharedPreferences(AppActivity.this);
        // Kept in a field so getAppFragments can tell a restored start from a fresh one.
        this.savedInstanceState = savedInstanceState;

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(v -> {
            Intent intent = new Intent(AppActivity.this, DataActivity.class);
            intent.putExtra("DATA", "EDIT");
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        });

        // The callback is enabled, so back never closes the screen directly and always goes
        // through the confirmation check.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getBackPressed();
            }
        });

        // Order on creation: start the update check, put the fragment in place, then maybe show
        // the news dialog.
        getUpdateApp();

        getAppFragments(0);

        getNew();
    }

    @SuppressLint("CommitTransaction")
    public void getAppFragments(int page) {

        // Only page 0 builds a fragment. Any other page reuses whatever fragment this field
        // already holds.
        if (page == 0) {
            fragment = new AppFragment();
        }

        if (savedInstanceState == null) {

            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in_transaction, R.anim.fade_out)
                        .replace(R.id.content_frame, fragment)
                        .commit();

            } else {

                // Reached only if no fragment was ever built. The button is hidden and an error
                // snackbar is shown instead.
                fab.hide();
                String message = getString(R.string.ops_err_car);
                showSnackbar(message, getColor(R.color.red_900));
            }
        } else {
            // On a restored start, the saved state is cleared and the call repeats. This recursion
            // stops after one level, so the fragment is still replaced.
            savedInstanceState = null;
            getAppFragments(0);
        }
    }

    public void showSnackbar(String string, int color) {

        // 5000 is a custom duration in milliseconds, not one of the Snackbar length constants.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.layoutApp), string, 5000);
        snackbar.setBackgroundTint(color);
        snackbar.setTextColor(getColor(R.color.text_color_white));
        snackbar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuSettings) {
            startActivity(new Intent(AppActivity.this, SettingsActivity.class));
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }

        if (id == R.id.menuNews) {
            // The normal news value is stored under the news key before DialogNews opens.
            pref.edit().putString(Settings.getNewsKey(AppActivity.this), Settings.getNewsNormal(AppActivity.this)).apply();
            new DialogNews(AppActivity.this);
        }

        if (id == R.id.menuMoreApps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.link_more_apps)));
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }

        if (id == R.id.menuShare) {
            getShareApp();
        }

        if (id == R.id.menuPower) {
            getBackPressed();
        }

        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    public void getBackPressed() {

        // When the confirmation preference is on, the dialog calls onPower on confirm. Otherwise
        // the screen closes right away.
        if (pref.getBoolean(Settings.getDialogPowerShowKey(AppActivity.this), Settings.getDialogPowerShowValueNormal(AppActivity.this))) {
            new DialogAppPower(AppActivity.this, this);
        } else {
            getPowerApp();
        }
    }

    @Override
    public void onPower() {
        getPowerApp();
    }

    public void getPowerApp() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate also calls getAppFragments. A fresh start therefore commits AppFragment there
        // and again here, and every later resume replaces it once more.
        getVerifyTPPSA();
        getAppFragments(0);
    }

    public void getVerifyTPPSA() {

        if (pref.getBoolean(Settings.getTPPSAKey(AppActivity.this), Settings.getTPPSADefault(AppActivity.this))) {
            new DialogTPPSA(AppActivity.this, pref, this);
        }
    }

    @Override
    public void recusedTPPSA() {
        new DialogTPPSA(AppActivity.this, pref, this);
    }

    @Override
    public void acceptedTPPSA() {
    }

    public void getUpdateApp() {

        // The check runs only when automatic updates are enabled and a connection is present.
        boolean update = pref.getBoolean(Settings.getUpdateAppAutomaticKey(AppActivity.this), Settings.getUpdateAppAutomaticDefault(AppActivity.this));
        boolean connected = Internet.isConnected(AppActivity.this);

        if (update && connected) {
            // Once the task has stored its result under the update key, it is compared with
            // R.string.version. Any difference opens DialogNewVersion, unless the screen is closing.
            new UpdateApp(AppActivity.this, () -> {

                if (!isFinishing() && !pref.getString(Settings.getUpdateAppKey(AppActivity.this), Settings.getUpdateAppNormal(AppActivity.this)).equals(getString(R.string.version))) {
                    new DialogNewVersion(AppActivity.this);
                }

            }).execute(getString(R.string.link_update_app));
        }
    }

    public void getShareApp() {
        String to = "developer@mail.example";//Correo Desarrollador
        // The body is the com_text string formatted with the download link.
        String message = getString(R.string.com_text, getString(R.string.link_download_app));

        // A plain-text ACTION_SEND sent through a chooser. The chosen app decides which of the
        // recipient, subject, title and text it uses.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.com));
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.com));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.com)));
    }

    public void getNew() {
        // Shows the news dialog at startup only while the show preference is true.
        if (pref.getBoolean(Settings.getDialogNewShowKey(AppActivity.this), Settings.getDialogNewDefault(AppActivity.this))) {
            new DialogNews(AppActivity.this);
        }
    }

}
