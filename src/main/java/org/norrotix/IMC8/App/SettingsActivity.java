/*
 * Hosts the settings screen. The activity shows a toolbar with an up arrow and places a preference
 * fragment in the settings container. Both the up arrow and the system back action go through
 * getOnBackPressed, which closes the screen with a left-slide animation. The nested fragment reads
 * the default shared preferences to set summaries for the theme, language and version entries, and
 * wires each preference click to a dialog, a browser intent or an update check. Dialogs report
 * back through TPPSAInterface and LanguageInterface, which the fragment implements to show a
 * coloured snackbar or to restart the app after a language change.
 */
package org.norrotix.IMC8.App;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;

import org.norrotix.IMC8.Dialogs.DialogLanguage;
import org.norrotix.IMC8.Dialogs.DialogListTheme;
import org.norrotix.IMC8.Dialogs.DialogProgressCircle;
import org.norrotix.IMC8.Dialogs.DialogTPPSA;
import org.norrotix.IMC8.Interfaces.LanguageInterface;
import org.norrotix.IMC8.Interfaces.TPPSAInterface;
import org.norrotix.IMC8.Internet.Internet;
import org.norrotix.IMC8.Language.SetLanguage;
import org.norrotix.IMC8.Packages.AppVersion;
import org.norrotix.IMC8.R;
import org.norrotix.IMC8.Settings.Settings;
import org.norrotix.IMC8.UpdateApp.UpdateApp;

public class SettingsActivity extends AppCompatActivity {

    MaterialToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        // Configura o fragmento
        if (savedInstanceState == null) {
            // The fragment is added only on a fresh start. After recreation the fragment manager
            // restores the existing fragment itself, and replacing it here would rebuild it and
            // replay the fade animation.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in_transaction, R.anim.fade_out)
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }

        // Configura a ActionBar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The null check covers an activity without a support action bar. The custom back-arrow
        // drawable replaces the default up indicator.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.round_arrow_back_ios_new_24);
        }
        // The callback is tied to this activity's lifecycle and enabled from the start. Every back
        // press therefore reaches getOnBackPressed instead of the default handling, and gets the
        // same exit animation as the toolbar arrow.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getOnBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id that the toolbar up arrow reports. Other items pass to the
        // superclass unchanged.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This is the single exit path for back and up. overridePendingTransition follows finish so
     * that the left-slide animation replaces the default closing transition.
     */
    public void getOnBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The fragment is declared static so the framework can re-create it through its no-argument
     * constructor. The activity and preferences it keeps are set in onCreatePreferences, and every
     * listener and callback below reads them.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements TPPSAInterface, LanguageInterface {

        /**
         * The field is set in onCreatePreferences. showSnackbar and the interface callbacks use
         * it, so they depend on the preferences having been created first.
         */
        AppCompatActivity app;
        SharedPreferences pref;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Define o arquivo XML de preferências
            setPreferencesFromResource(R.xml.app_preferences, rootKey);

            // Obtém o contexto e o SharedPreferences
            app = (AppCompatActivity) getActivity();
            // This is the same default preferences file that the dialogs and AppApplication read
            // and write, so the summaries set here reflect their saved values.
            pref = PreferenceManager.getDefaultSharedPreferences(app);

            // Encontra a preferência pelo chave e define um clique no item
            Preference termos_Politcas = getPreferenceManager().findPreference(Settings.getTPPSAKey(app));
            // Each preference is looked up by its key and may be absent, so every block below
            // wires a listener only when the lookup found it.
            if (termos_Politcas != null) {
                termos_Politcas.setOnPreferenceClickListener(preference -> {
                    // The fragment is passed as the TPPSAInterface, so acceptance or refusal comes
                    // back to acceptedTPPSA or recusedTPPSA below.
                    new DialogTPPSA(app, pref, this);
                    return true;
                });
            }

            Preference tema = getPreferenceManager().findPreference(Settings.getAppThemeKey(app));
            if (tema != null) {
                // The stored value is compared with the light and dark values from Settings.
                // Anything else, including the default value, shows the default-theme label.
                String temaSelecionado = pref.getString(Settings.getAppThemeKey(app), Settings.getAppThemeDefault(app));
                if (temaSelecionado.equals(Settings.getAppThemeLight(app))) {
                    tema.setSummary(getString(R.string.cla));
                } else if (temaSelecionado.equals(Settings.getAppThemeDark(app))) {
                    tema.setSummary(getString(R.string.esc));
                } else {
                    tema.setSummary(getString(R.string.tem_pad));
                }
                tema.setOnPreferenceClickListener(preference -> {
                    // DialogListTheme applies and saves the choice itself. This listener does not
                    // touch the summary set above.
                    new DialogListTheme(app);
                    return true;
                });
            }

            Preference idioma = getPreferenceManager().findPreference(Settings.getLanguageKey(app));
            if (idioma != null) {
                // Entries of the languages array are picked by position: index 1 for the pt-BR
                // value and index 0 for the English one. A stored value equal to neither leaves
                // the summary unchanged.
                String idiomaSelecionado = pref.getString(Settings.getLanguageKey(app), Settings.getLanguageDefault(app));
                String[] idiomas = app.getResources().getStringArray(R.array.languages);
                if (idiomaSelecionado.equals(Settings.getLanguagePtBr(app))) {
                    idioma.setSummary(idiomas[1]);
                }
                else if (idiomaSelecionado.equals(Settings.getLanguageEn(app))) {
                    idioma.setSummary(idiomas[0]);
                }
                idioma.setOnPreferenceClickListener(preference -> {
                    // The fragment is passed as the listener. After DialogLanguage saves and
                    // applies the code, languageSelected below restarts the app.
                    new DialogLanguage(app, this);
                    return true;
                });
            }

            Preference atualiza_App = getPreferenceManager().findPreference(Settings.getUpdateAppKey(app));
            if (atualiza_App != null) {
                atualiza_App.setOnPreferenceClickListener(preference -> {
                    // Connectivity is checked once per click. The progress dialog is created in
                    // either case, and every branch ends by calling onFinish 3 seconds after its
                    // last message.
                    boolean isConnected = Internet.isConnected(app);
                    final DialogProgressCircle dialogProgressCircle = new DialogProgressCircle(app);
                    dialogProgressCircle.setText(app.getString(R.string.atu_app1));
                    if (isConnected) {
                        // The check below runs once this task has stored its result under the
                        // update key.
                        new UpdateApp(app, new Runnable() {
                            @Override
                            public void run() {
                                // A value equal to this build's version string ends with the
                                // up-to-date message. Anything else opens the download page. The
                                // message stays 3 seconds.
                                if (pref.getString(Settings.getUpdateAppKey(app), Settings.getUpdateAppNormal(app)).equals(app.getString(R.string.version))) {
                                    dialogProgressCircle.setText(app.getString(R.string.atu_app2));
                                    new Handler().postDelayed(dialogProgressCircle::onFinish, 3000);
                                }
                                else {
                                    dialogProgressCircle.setText(app.getString(R.string.atu_app3));
                                    // The browser is opened only after the dialog has closed, 3
                                    // seconds after the new-version message appears.
                                    new Handler().postDelayed(() -> {
                                            dialogProgressCircle.onFinish();
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(app.getResources().getString(R.string.link_download_app)));
                                            app.startActivity(intent);
                                    }, 3000);
                                }
                            }
                        }).execute(app.getString(R.string.link_update_app));
                    }
                    else {
                        // Without a connection no request is made, and the dialog only shows the
                        // internet error.
                        dialogProgressCircle.setText(app.getString(R.string.error_internet));
                        new Handler().postDelayed(dialogProgressCircle::onFinish, 3000);
                    }
                    return true;
                });
            }

            Preference website = getPreferenceManager().findPreference(Settings.getSiteKey(app));
            if (website != null) {
                // Opens the same download link as the update branch above, through an implicit
                // ACTION_VIEW intent handled by whichever app accepts the URL.
                website.setOnPreferenceClickListener(preference -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(app.getResources().getString(R.string.link_download_app)));
                    app.startActivity(intent);
                    return true;
                });
            }

            Preference versao = getPreferenceManager().findPreference(Settings.getVersionKey(app));
            if (versao != null) {
                try {
                    // The version is read for the package named by the package_name string. A
                    // NameNotFoundException is rethrown as a RuntimeException, which ends
                    // onCreatePreferences with that exception.
                    String version = AppVersion.getVersion(app, getString(R.string.package_name));
                    versao.setSummary(version);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        /**
         * The snackbar is anchored on the host activity's layoutSettings view and shown for 5000
         * ms with white text. cor is a colour value, not a resource id, which is why the callers
         * pass app.getColor(...).
         */
        public void showSnackbar(String msg, int cor) {
            Snackbar snackbar = Snackbar.make(app.findViewById(R.id.layoutSettings), msg, 5000);
            snackbar.setBackgroundTint(cor);
            snackbar.setTextColor(app.getColor(R.color.text_color_white));
            snackbar.show();
        }

        @Override
        public void acceptedTPPSA() {
            // Green marks acceptance; the refusal callback below uses dark red.
            showSnackbar(getString(R.string.ter_pol_pri_ser_ads_ace), app.getColor(R.color.green_500));
        }

        @Override
        public void recusedTPPSA() {
            showSnackbar(getString(R.string.ter_pol_pri_ser_ads_rec), app.getColor(R.color.red_900));
        }

        @Override
        public void languageSelected(String languageCode) {
            // DialogLanguage has already saved and applied the code before calling this, so the
            // parameter is not used here and only the restart remains.
            SetLanguage.restartApp(app);
        }
    }
}
