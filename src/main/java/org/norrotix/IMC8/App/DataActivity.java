/*
 * Shows a form for a person's name, age, height, weight, gender and optional weeks of gestation.
 * The form starts empty for a new record, or is filled from the first stored row when the intent
 * extra "DATA" is "EDIT". The gender checkboxes and the pregnant-mode switch decide which views
 * show. The pregnant-mode flag lives both in shared preferences and in the PREGNANT_MODE field,
 * and getWeeksGestation keeps the two in step. Saving checks the fields and then either builds one
 * HTML error message or writes the row to SQLite, and after a fixed delay it shows an interstitial
 * ad or leaves.
 */
package org.norrotix.IMC8.App;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import org.norrotix.IMC8.Admob.AdsInterface;
import org.norrotix.IMC8.Admob.BannerAds;
import org.norrotix.IMC8.Admob.Ids;
import org.norrotix.IMC8.Admob.InterstitialAds;
import org.norrotix.IMC8.Admob.NativeAds;
import org.norrotix.IMC8.Dialogs.DialogAppPower;
import org.norrotix.IMC8.Dialogs.DialogInfo;
import org.norrotix.IMC8.Dialogs.DialogProgressCircle;
import org.norrotix.IMC8.Interfaces.DialogAppPowerInterface;
import org.norrotix.IMC8.Model.DataItem;
import org.norrotix.IMC8.R;
import org.norrotix.IMC8.SQLite.DatabaseNames;
import org.norrotix.IMC8.SQLite.SQLiteData;
import org.norrotix.IMC8.Settings.HeightNormal;
import org.norrotix.IMC8.Settings.Settings;
import org.norrotix.IMC8.Utils.EditText.CheckIsEmpty;

public class DataActivity extends AppCompatActivity implements DialogAppPowerInterface, AdsInterface {

    // SQLite
    SQLiteData sqLiteData;
    /**
     * Database name given to each SQLiteData this activity creates, both when reading in edit mode
     * and when saving.
     */
    String SQLITE_NAME = DatabaseNames.dataUser;

    // Shared Preferences
    SharedPreferences pref;

    // Get Intent
    String DATA_TYPE;

    // Use in Update Data
    ArrayList<DataItem> arrayList;
    /**
     * Id of the first row loaded by getEditData. It is only set in edit mode when at least one row
     * exists, and updateData receives it on save.
     */
    String DATA_ID;

    // Ads
    FrameLayout adFrameBottom, adFrameCenter;
    /**
     * Created in getAds and replaced in adsReload; the delayed step after a save asks it whether
     * an ad is ready.
     */
    InterstitialAds interstitialAds;

    // Views
    MaterialToolbar toolbar;
    TextInputEditText editName, editAge, editHeight, editWeight, editWeeksGestation;
    /**
     * Each help button opens a DialogInfo with the matching field's title and explanation, wired
     * in getDialogInfo.
     */
    AppCompatImageButton ibPgt1, ibPgt2, ibPgt3, ibPgt4, ibPgt5, ibPgt6, ibPgt8;
    Button btSave;
    MaterialSwitch switchPregnantMode;
    FrameLayout pregnant;
    MaterialTextView textConvertHeight;
    MaterialCardView cardPregnantMode, cardWeeksGestation;
    MaterialCheckBox cbGenderFeminine, cbGenderMasculine;

    // Dialog
    int DIALOG_TIME = 3000;
    /**
     * DIALOG_TIME is the delay in milliseconds, 3000 here, between showing the progress dialog and
     * either the interstitial or finishing; the dialog is only built once validation passes.
     */
    DialogProgressCircle dialogProgressCircle;

    // Send Data to SQLite
    String PREGNANT_MODE = "FALSE", GENDER;
    /**
     * PREGNANT_MODE holds "TRUE" or "FALSE", is the value saved, and changes only through
     * getWeeksGestation. GENDER is null until a checkbox is clicked or an edit row is loaded, then
     * one of these two strings or empty.
     */
    String GENDER_FEMININE = "FEMININE", GENDER_MASCULINE = "MASCULINE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);

        // Get Intent
        DATA_TYPE = getIntent().getStringExtra("DATA");

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // equals is called on DATA_TYPE directly here and in later methods, so the activity
            // needs the "DATA" extra; "CREATE" picks the close icon, any other value the back
            // arrow and, later, the update path.
            if (DATA_TYPE.equals("CREATE")) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.round_close_24);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.round_arrow_back_ios_new_24);
            }
        }

        // Shared Preferences
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // Views
        ibPgt1 = findViewById(R.id.ibPgt1);
        editName = findViewById(R.id.editName);

        ibPgt2 = findViewById(R.id.ibPgt2);
        editAge = findViewById(R.id.editAge);

        ibPgt3 = findViewById(R.id.ibPgt3);
        editHeight = findViewById(R.id.editHeight);

        ibPgt4 = findViewById(R.id.ibPgt4);
        editWeight = findViewById(R.id.editWeight);

        switchPregnantMode = findViewById(R.id.switchPregnantMode);

        ibPgt5 = findViewById(R.id.ibPgt5);
        ibPgt6 = findViewById(R.id.ibPgt6);
        editWeeksGestation = findViewById(R.id.editWeeksGestation);
        cardWeeksGestation = findViewById(R.id.cardWeeksGestation);
        btSave = findViewById(R.id.btSave);
        textConvertHeight = findViewById(R.id.convertHeight);

        pregnant = findViewById(R.id.pregnant);
        cardPregnantMode = findViewById(R.id.cardPregnantMode);

        ibPgt8 = findViewById(R.id.ibPgt8);
        cbGenderFeminine = findViewById(R.id.cbGenderFeminine);
        cbGenderMasculine = findViewById(R.id.cbGenderMasculine);

        // Ads Layout
        adFrameBottom = findViewById(R.id.frame_ad_space);
        adFrameCenter = findViewById(R.id.frame_ad_center);

        // Controllers
        switchPregnantMode.setOnClickListener(view -> savePregnantMode(switchPregnantMode.isChecked()));
        btSave.setOnClickListener(view -> getSaveInfo());

        // Main
        getAds();
        getDialogInfo();
        // The order matters: setPregnantMode applies the stored switch state, getEditData may then
        // overwrite it from the saved row, and setHidePregnantMode runs after both so the hide
        // setting wins over either.
        setPregnantMode();
        getEditData(DATA_TYPE);
        setHidePregnantMode();
        getGender();

        // onBackPressed
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            // System back takes the same path as the toolbar home button, so a new record asks
            // through DialogAppPower before leaving.
            @Override
            public void handleOnBackPressed() {
                getOnBackPressed();
            }
        });
    }

    /**
     * Each click builds a new DialogInfo; the listeners keep no reference to it.
     */
    public void getDialogInfo() {

        ibPgt1.setOnClickListener(view ->
                new DialogInfo(this,
                        R.drawable.round_info_white_24,
                        getString(R.string.nom),
                        getString(R.string.faq_name)));

        ibPgt2.setOnClickListener(view ->
                new DialogInfo(this,
                        R.drawable.round_info_white_24,
                        getString(R.string.ida),
                        getString(R.string.faq_age)));

        ibPgt3.setOnClickListener(view ->
                new DialogInfo(this,
                        R.drawable.round_info_white_24,
                        getString(R.string.alt),
                        getString(R.string.faq_height)));

        ibPgt4.setOnClickListener(view ->
                new DialogInfo(this,
                        R.drawable.round_info_white_24,
                        getString(R.string.pes),
                        getString(R.string.faq_weight)));

        ibPgt5.setOnClickListener(view ->
                new DialogInfo(this,
                        R.drawable.round_info_white_24,
                        getString(R.string.mod_ges),
                        getString(R.string.faq_mod_ges)));

        ibPgt6.setOnClickListener(view ->
                new DialogInfo(this,
                        R.drawable.round_info_white_24,
                        getString(R.string.sem_ges),
                        getString(R.string.faq_weeks_gestation)));

        ibPgt8.setOnClickListener(view ->
                new DialogInfo(this,
                        R.drawable.round_info_white_24,
                        getString(R.string.gen),
                        getString(R.string.faq_gender)));
    }

    /**
     * Called from the switch's click listener and from getDeleteData. setChecked in
     * setPregnantMode does not fire a click listener, so loading the stored value never writes it
     * back. The preference is written first, then the weeks card and PREGNANT_MODE follow.
     */
    public void savePregnantMode(boolean pregnantMode) {
        pref.edit().putBoolean(Settings.getPregnantModeKey(this), pregnantMode).apply();
        getWeeksGestation(pregnantMode);
    }

    /**
     * Reads the stored flag, falling back to the Settings default, and mirrors it onto the switch,
     * the weeks card and PREGNANT_MODE.
     */
    public void setPregnantMode() {
        boolean pregnantMode = pref.getBoolean(Settings.getPregnantModeKey(this), Settings.getPregnantModeDefault(this));
        switchPregnantMode.setChecked(pregnantMode);
        getWeeksGestation(pregnantMode);
    }

    /**
     * Only ever hides; when the setting is off it leaves visibility as the gender checkboxes set
     * it, which is why getGenderIsChecked calls it last.
     */
    public void setHidePregnantMode() {
        if (pref.getBoolean(Settings.getHidePregnantModeKey(this), Settings.getHidePregnantModeDefault(this))) {
            // Hide every pregnant mode view
            pregnant.setVisibility(View.GONE);
            cardPregnantMode.setVisibility(View.GONE);
            cardWeeksGestation.setVisibility(View.GONE);
        }
    }

    /**
     * The card and PREGNANT_MODE change together, so the saved string matches the last value
     * passed in here.
     */
    public void getWeeksGestation(boolean pregnantMode) {
        if (pregnantMode) {
            cardWeeksGestation.setVisibility(View.VISIBLE);
            PREGNANT_MODE = "TRUE";
        } else {
            cardWeeksGestation.setVisibility(View.GONE);
            PREGNANT_MODE = "FALSE";
        }
    }

    /**
     * The two boxes act like a radio pair: clicking one unchecks the other. Clicking a box that is
     * already checked unchecks it, which leaves neither checked and GENDER empty.
     */
    public void getGender() {
        cbGenderFeminine.setOnClickListener(view -> {
            cbGenderMasculine.setChecked(false);
            getGenderIsChecked();
        });

        cbGenderMasculine.setOnClickListener(view -> {
            cbGenderFeminine.setChecked(false);
            getGenderIsChecked();
        });
    }

    /**
     * When neither box is checked, the pregnant views keep whatever visibility they already had.
     * The hide-pregnant-mode setting hides them whichever box is checked.
     */
    public void getGenderIsChecked() {
        if (cbGenderFeminine.isChecked()) {
            GENDER = GENDER_FEMININE;
            pregnant.setVisibility(View.VISIBLE);
            cardPregnantMode.setVisibility(View.VISIBLE);
        } else if (cbGenderMasculine.isChecked()) {
            GENDER = GENDER_MASCULINE;
            pregnant.setVisibility(View.GONE);
            cardPregnantMode.setVisibility(View.GONE);
        } else {
            GENDER = "";
        }
        setHidePregnantMode();
    }

    /**
     * Every failed check is collected instead of stopping at the first one, so the dialog lists
     * them all; errors serves only as a 0/1 flag.
     */
    public void getSaveInfo() {
        String NAME, AGE, HEIGHT, WEIGHT, GENDER_TEXT, WEEKS_GESTATION;
        // The message is built as HTML, with each failure adding a line break and a red font tag.
        StringBuilder ERROR = new StringBuilder(getString(R.string.text_error) + "<br>");
        int errors = 0;

        NAME = editName.getText().toString().trim();
        AGE = editAge.getText().toString().trim();
        HEIGHT = editHeight.getText().toString().trim();
        WEIGHT = editWeight.getText().toString().trim();
        WEEKS_GESTATION = editWeeksGestation.getText().toString().trim();
        // GENDER_TEXT takes the gender chosen through the checkboxes; it is not read from a view.
        GENDER_TEXT = GENDER;

        if (CheckIsEmpty.isEmpty(NAME)) {
            ERROR.append("<br><font color='#FF0000'>").append(getString(R.string.error_nome)).append("</font>");
            errors = 1;
        }

        if (CheckIsEmpty.isEmpty(AGE)) {
            ERROR.append("<br><font color='#FF0000'>").append(getString(R.string.error_age)).append("</font>");
            errors = 1;
        }

        if (CheckIsEmpty.isEmpty(GENDER_TEXT)) {
            ERROR.append("<br><font color='#FF0000'>").append(getString(R.string.error_gender)).append("</font>");
            errors = 1;
        }

        // Text that is no number, such as a lone separator, is asked for again like an empty field.
        if (CheckIsEmpty.isEmpty(HEIGHT) || !isNumber(HEIGHT)) {
            ERROR.append("<br><font color='#FF0000'>").append(getString(R.string.error_height)).append("</font>");
            errors = 1;
        } else {
            // For "175" the parse gives 175, which goes on to the threshold test below.
            double height = Double.parseDouble(HEIGHT);
            // For "175" a dot goes after the first digit, giving "1.75", and that converted text
            // is what gets saved while the field still shows "175". The error appears only if 1.75
            // still reaches the threshold. A value that already has a dot and reaches the
            // threshold is an error at once.
            if (height >= HeightNormal.getHeightNormal()) {
                // Height typed without a dot: insert one after the first digit
                if (!HEIGHT.contains(".")) {
                    textConvertHeight.setVisibility(View.VISIBLE);
                    HEIGHT = addChar(HEIGHT, '.', 1);
                    if (Double.parseDouble(HEIGHT) >= HeightNormal.getHeightNormal()) {
                        ERROR.append("<br><font color='#FF0000'>").append(getString(R.string.error_height2)).append("</font>");
                        errors = 1;
                    }
                } else if (height >= HeightNormal.getHeightNormal()) {
                    ERROR.append("<br><font color='#FF0000'>").append(getString(R.string.error_height2)).append("</font>");
                    errors = 1;
                }
            }
        }

        // Weight gets only the emptiness and number checks, with no range test, and is saved as
        // typed.
        if (CheckIsEmpty.isEmpty(WEIGHT) || !isNumber(WEIGHT)) {
            ERROR.append("<br><font color='#FF0000'>").append(getString(R.string.error_weight)).append("</font>");
            errors = 1;
        }

        // The stored preference, not the gender or the visibility of the pregnant views, decides
        // whether weeks of gestation are required; when it is off, the weeks text is blanked so a
        // leftover value is not saved.
        boolean pregnantMode = pref.getBoolean(Settings.getPregnantModeKey(this), Settings.getPregnantModeDefault(this));
        if (pregnantMode) {
            if (CheckIsEmpty.isEmpty(WEEKS_GESTATION)) {
                ERROR.append("<br><font color='#FF0000'>").append(getString(R.string.error_weeks_gestation)).append("</font>");
                errors = 1;
            }
        } else {
            WEEKS_GESTATION = "";
        }

        // To user know the possible ERROR
        if (errors != 0) {
            new DialogInfo(this,
                    R.drawable.round_error_24,
                    getString(R.string.ate),
                    ERROR.toString());
        } else {
            // SHOW SAVE DIALOG AND SAVE DATA ON SQLITE
            dialogProgressCircle = new DialogProgressCircle(this);
            dialogProgressCircle.setText(getString(R.string.sal1));
            // A new SQLiteData is built for each save; any DATA_TYPE other than "CREATE" updates
            // the row with DATA_ID.
            sqLiteData = new SQLiteData(this, SQLITE_NAME);

            if (DATA_TYPE.equals("CREATE")) {
                sqLiteData.insertData(NAME, AGE, HEIGHT, WEIGHT, PREGNANT_MODE, WEEKS_GESTATION, GENDER_TEXT);
            } else {
                sqLiteData.updateData(DATA_ID, NAME, AGE, HEIGHT, WEIGHT, PREGNANT_MODE, WEEKS_GESTATION, GENDER_TEXT);
            }
            // Mark that user data has been saved
            pref.edit().putBoolean(Settings.getDataKey(this), Settings.getDataOk(this)).apply();
            // After DIALOG_TIME, a ready interstitial is shown and its close callback, adsClose,
            // finishes; otherwise the activity finishes straight away. The no-argument Handler
            // posts to the thread that created it, here the main thread.
            new Handler().postDelayed(() -> {
                if (interstitialAds.isInterstitial()) {
                    interstitialAds.showInterstitial();
                } else {
                    getFinishSaved();
                }
            }, DIALOG_TIME);
        }
    }

    /**
     * A new record starts AppActivity before closing; an edit only closes, returning to the screen
     * that opened it.
     */
    public void getFinishSaved() {
        Intent appActivity = new Intent(this, AppActivity.class);
        if (DATA_TYPE.equals("CREATE")) {
            startActivity(appActivity);
        }
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Resets only the form and the pregnant-mode preference, which goes back to its default;
     * nothing is removed from the database. Unchecking both boxes and then calling
     * getGenderIsChecked empties GENDER and reapplies the hide setting.
     */
    public void getDeleteData() {
        editName.setText("");
        editAge.setText("");
        editHeight.setText("");
        editWeight.setText("");
        editWeeksGestation.setText("");
        cbGenderMasculine.setChecked(false);
        cbGenderFeminine.setChecked(false);
        getGenderIsChecked();
        savePregnantMode(Settings.getPregnantModeDefault(this));
        Toast.makeText(this, getString(R.string.info_del), Toast.LENGTH_LONG).show();
    }

    /**
     * Inserts ch before index position, so addChar("175", '.', 1) gives "1.75"; position must lie
     * between 0 and the string's length or StringBuilder throws.
     */
    public static String addChar(String str, char ch, int position) {
        StringBuilder sb = new StringBuilder(str);
        sb.insert(position, ch);
        return sb.toString();
    }

    /**
     * True when the text parses as a decimal number, as the result screen reads height and weight.
     */
    public static boolean isNumber(String str) {
        // Double.parseDouble also accepts forms such as "1e2", "NaN" or a trailing "d" and ignores
        // surrounding whitespace, so these pass as numbers too.
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Acts only for "EDIT". All rows are read, but only the first fills the form; with no rows the
     * form stays empty and DATA_ID stays null.
     */
    public void getEditData(String DATA_TYPE) {
        if (DATA_TYPE.equals("EDIT")) {
            sqLiteData = new SQLiteData(this, SQLITE_NAME);
            Cursor cursor = sqLiteData.getAllData();
            if (cursor.getCount() == 0) {
                cursor.close();
                return;
            }
            arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Column positions 0 to 7 are passed in order to the DataItem constructor, so they
                // must match the table's column order.
                arrayList.add(new DataItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7)));
            }
            cursor.close();

            DATA_ID = arrayList.get(0).getId();
            editName.setText(arrayList.get(0).getName());
            editAge.setText(arrayList.get(0).getAge());
            editHeight.setText(arrayList.get(0).getHeight());
            editWeight.setText(arrayList.get(0).getWeight());

            // The row's pregnant flag is written into preferences before setPregnantMode, so the
            // switch, the weeks card and PREGNANT_MODE follow the saved record, overriding what
            // onCreate applied just before.
            if (arrayList.get(0).getPregnantMode().equals("TRUE")) {
                pref.edit().putBoolean(Settings.getPregnantModeKey(this), true).apply();
                setPregnantMode();
                editWeeksGestation.setText(arrayList.get(0).getWeeksGestation());
            } else {
                pref.edit().putBoolean(Settings.getPregnantModeKey(this), false).apply();
                setPregnantMode();
            }

            // setChecked does not fire the click listeners set in getGender, so getGenderIsChecked
            // is called by hand to set GENDER and the pregnant views; any stored gender other than
            // the exact feminine string checks masculine.
            if (arrayList.get(0).getGender().equals(GENDER_FEMININE)) {
                cbGenderFeminine.setChecked(true);
                getGenderIsChecked();
            } else {
                cbGenderMasculine.setChecked(true);
                getGenderIsChecked();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three checks are independent ifs and the superclass call runs afterwards, so the
        // return value comes from the superclass.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            getOnBackPressed();
        }

        if (id == R.id.menuSave) {
            getSaveInfo();
        }

        if (id == R.id.menuDelete) {
            getDeleteData();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A new record asks through DialogAppPower, whose onPower callback finishes; an edit finishes
     * at once.
     */
    public void getOnBackPressed() {
        if (DATA_TYPE.equals("CREATE")) {
            new DialogAppPower(this, this);
        } else {
            onFinish();
        }
    }

    @Override
    public void onPower() {
        onFinish();
    }

    /**
     * Shared exit for back, home and the power dialog, with the same slide animation as
     * getFinishSaved.
     */
    public void onFinish() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The banner and native ads fill their frames without further calls; only the interstitial is
     * kept, since the save flow needs it later and this activity is its callback.
     */
    public void getAds() {
        new BannerAds(this, adFrameCenter, Ids.getBannerDataCenter(), AdSize.MEDIUM_RECTANGLE);
        new NativeAds(this, adFrameBottom, Ids.getNativeDataBottom());
        interstitialAds = new InterstitialAds(this, Ids.getInterstitialData(), this);
    }

    @Override
    public void adsClose() {
        // Closing the interstitial shown after a save continues with the same finish path as when
        // no ad was ready.
        getFinishSaved();
    }

    @Override
    public void adsReload() {
        // Replaces the interstitial with a fresh instance, so the next post-save check asks the
        // new one.
        interstitialAds = new InterstitialAds(this, Ids.getInterstitialData(), this);
    }
}
