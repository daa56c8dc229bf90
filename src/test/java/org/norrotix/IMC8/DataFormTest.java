/*
 * Drives DataActivity through Robolectric: small helpers type into fields, click views, open the
 * save dialog and read back every row of the user table, and each test asserts on dialog text,
 * view visibility, stored preferences and started activities. The "DATA" extra picks CREATE or
 * EDIT mode, and rows() reads the database fresh on each call, so a test sees exactly what saving
 * wrote. Rows are compared as pipe-joined strings, where an empty weeks value shows as two pipes
 * together.
 */
package org.norrotix.IMC8;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.norrotix.IMC8.TestSupport.app;
import static org.norrotix.IMC8.TestSupport.idle;
import static org.norrotix.IMC8.TestSupport.latestDialog;
import static org.norrotix.IMC8.TestSupport.prefs;
import static org.norrotix.IMC8.TestSupport.saveUser;
import static org.norrotix.IMC8.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrotix.IMC8.App.AppActivity;
import org.norrotix.IMC8.App.DataActivity;
import org.norrotix.IMC8.SQLite.DatabaseNames;
import org.norrotix.IMC8.SQLite.SQLiteData;
import org.norrotix.IMC8.Settings.Settings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The data form: filling, checking, saving, editing and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class DataFormTest {

    /**
     * setup() runs the activity through create, start and resume, so views and menus are ready
     * before a test clicks them; the mode goes in the "DATA" extra.
     */
    static DataActivity form(String mode) {
        return Robolectric.buildActivity(DataActivity.class,
                new Intent(app(), DataActivity.class).putExtra("DATA", mode)).setup().get();
    }

    static String s(int id) {
        return app().getString(id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Sets the four text fields in name, age, height, weight order; gender and pregnant mode are
     * left for the caller to click.
     */
    static void fill(Activity a, String name, String age, String height, String weight) {
        type(a, R.id.editName, name);
        type(a, R.id.editAge, age);
        type(a, R.id.editHeight, height);
        type(a, R.id.editWeight, weight);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Clicks save and returns the text of the dialog it opened. */
    static String save(Activity a) {
        // latestDialog() is read right after the click, so it must be the dialog that save opened,
        // holding either the error list or the success text.
        click(a, R.id.btSave);
        return text(latestDialog(), R.id.dialogText);
    }

    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Opens a fresh helper on the user database on each call; try-with-resources closes the
        // cursor even when reading a column throws.
        try (Cursor c = new SQLiteData(app(), DatabaseNames.dataUser).getAllData()) {
            while (c.moveToNext()) {
                // Joins columns 1 to 7, skipping column 0, into
                // name|age|height|weight|pregnant|weeks|gender, so Ana with no weeks becomes
                // "Ana|30|1.75|70|FALSE||FEMININE".
                rows.add(c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4)
                        + "|" + c.getString(5) + "|" + c.getString(6) + "|" + c.getString(7));
            }
        }
        return rows;
    }

    /** Job 1: a first run fills and saves the form, then moves on to the result screen. */
    @Test
    public void firstRunSavesTheUserAndOpensTheResultScreen() {
        DataActivity a = form("CREATE");
        fill(a, "Ana", "30", "1.75", "70");
        click(a, R.id.cbGenderFeminine);
        // sal1 is the success text; the row and the data preference are written at once, yet no
        // next screen has been started at this point.
        assertEquals(s(R.string.sal1), save(a));
        assertEquals(List.of("Ana|30|1.75|70|FALSE||FEMININE"), rows());
        assertTrue(prefs().getBoolean(Settings.getDataKey(app()), false));
        assertNull(shadowOf(a).getNextStartedActivity());

        // After 3000 ms of idle time the form starts AppActivity and finishes itself, so a first
        // run hands over to the result screen.
        idle(3000);
        assertEquals(AppActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Job 2: saving lists every missing or wrong field and stores nothing until all are right. */
    @Test
    public void validationListsTheErrorsAndConvertsCentimetres() {
        DataActivity a = form("CREATE");
        // An empty form yields one dialog listing all five missing fields; the weeks error is
        // absent because pregnant mode is still off.
        String errors = save(a);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        for (int e : new int[]{R.string.error_nome, R.string.error_age, R.string.error_gender,
                R.string.error_height, R.string.error_weight}) {
            assertTrue(errors.contains(s(e)));
        }
        assertFalse(errors.contains(s(R.string.error_weeks_gestation)));

        // A lone separator is no number, and is asked for again.
        fill(a, "Ana", "30", ".", ".");
        errors = save(a);
        assertTrue(errors.contains(s(R.string.error_height)) && errors.contains(s(R.string.error_weight)));

        // 3.5 parses as a number, so the plain height error goes away and error_height2 takes its
        // place.
        fill(a, "Ana", "30", "3.5", "70");
        click(a, R.id.cbGenderFeminine);
        errors = save(a);
        assertTrue(errors.contains(s(R.string.error_height2)));
        assertFalse(errors.contains(s(R.string.error_height)));

        // Typing 175 removes error_height2 and shows the convertHeight view; the value is later
        // stored as 1.75, so centimetres are converted to metres.
        type(a, R.id.editHeight, "175");
        click(a, R.id.switchPregnantMode);
        errors = save(a);
        assertTrue(errors.contains(s(R.string.error_weeks_gestation)));
        assertFalse(errors.contains(s(R.string.error_height2)));
        assertEquals(VISIBLE, shown(a, R.id.convertHeight));
        // Nothing is stored while any error is listed, even after several failed saves.
        assertTrue(rows().isEmpty());

        // Weeks typed while on are dropped once pregnant mode is off again.
        type(a, R.id.editWeeksGestation, "12");
        click(a, R.id.switchPregnantMode);
        // This save succeeds with the same sal1 text, and the stored height reads 1.75 from the
        // 175 typed earlier.
        assertEquals(s(R.string.sal1), save(a));
        assertEquals(List.of("Ana|30|1.75|70|FALSE||FEMININE"), rows());
    }

    /** Job 3: the gender pair, the pregnant-mode cards and the setting that hides them. */
    @Test
    public void genderBoxesAndPregnantModeCards() {
        DataActivity a = form("CREATE");
        // The two gender boxes act as a pair: checking one unchecks the other, and only feminine
        // shows the pregnant-mode card.
        click(a, R.id.cbGenderFeminine);
        assertEquals(VISIBLE, shown(a, R.id.cardPregnantMode));
        click(a, R.id.cbGenderMasculine);
        assertFalse(checked(a, R.id.cbGenderFeminine));
        assertEquals(GONE, shown(a, R.id.cardPregnantMode));
        click(a, R.id.cbGenderFeminine);
        assertFalse(checked(a, R.id.cbGenderMasculine));
        assertEquals(VISIBLE, shown(a, R.id.pregnant));

        // The weeks card stays hidden until the switch is turned on, even with feminine checked.
        assertEquals(GONE, shown(a, R.id.cardWeeksGestation));
        click(a, R.id.switchPregnantMode);
        assertEquals(VISIBLE, shown(a, R.id.cardWeeksGestation));
        type(a, R.id.editWeeksGestation, "20");
        fill(a, "Ana", "30", "1.6", "60");
        save(a);
        // With the switch on, the row stores TRUE and the typed 20 weeks.
        assertEquals(List.of("Ana|30|1.6|60|TRUE|20|FEMININE"), rows());

        // With the hide setting on, a fresh form keeps the label and both cards hidden even when
        // feminine is checked.
        prefs().edit().putBoolean(Settings.getHidePregnantModeKey(app()), true).commit();
        DataActivity h = form("CREATE");
        click(h, R.id.cbGenderFeminine);
        for (int id : new int[]{R.id.pregnant, R.id.cardPregnantMode, R.id.cardWeeksGestation}) {
            assertEquals(GONE, shown(h, id));
        }
    }

    /** Job 4: editing shows the saved row and saving updates that row. */
    @Test
    public void editShowsTheSavedRowAndUpdatesIt() {
        // A stored row is needed first: EDIT mode fills the form from it, with text kept as
        // stored, such as "1.60" rather than 1.6.
        saveUser("Eva", "28", "1.60", "60", "FALSE", "", "MASCULINE");
        DataActivity a = form("EDIT");
        assertEquals("Eva", ((TextView) a.findViewById(R.id.editName)).getText().toString());
        assertEquals("1.60", ((TextView) a.findViewById(R.id.editHeight)).getText().toString());
        assertTrue(checked(a, R.id.cbGenderMasculine));
        assertFalse(checked(a, R.id.switchPregnantMode));

        type(a, R.id.editName, "Eve");
        type(a, R.id.editWeight, "58");
        save(a);
        idle(3000);
        // Still one row, with the name and weight changed, so editing updates instead of adding;
        // the form only finishes and starts no other screen.
        assertEquals(List.of("Eve|28|1.60|58|FALSE||MASCULINE"), rows());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Job 5: the help buttons explain each field, and delete clears the whole form. */
    @Test
    public void helpButtonsAndDeleteClearTheForm() {
        DataActivity a = form("CREATE");
        fill(a, "Ana", "30", "1.75", "70");
        click(a, R.id.cbGenderFeminine);
        click(a, R.id.switchPregnantMode);
        // buttons and titles are parallel arrays: button i must open a dialog titled with
        // titles[i], so both must change together.
        int[] buttons = {R.id.ibPgt1, R.id.ibPgt2, R.id.ibPgt3, R.id.ibPgt4, R.id.ibPgt5, R.id.ibPgt6, R.id.ibPgt8};
        int[] titles = {R.string.nom, R.string.ida, R.string.alt, R.string.pes, R.string.mod_ges, R.string.sem_ges,
                R.string.gen};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            assertEquals(s(titles[i]), text(latestDialog(), R.id.dialogTitle));
            latestDialog().dismiss();
        }

        // The delete menu item asks for no confirmation: its toast and the cleared views are
        // checked straight after the click.
        shadowOf(a).clickMenuItem(R.id.menuDelete);
        assertEquals(s(R.string.info_del), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) a.findViewById(R.id.editName)).getText().toString());
        assertFalse(checked(a, R.id.cbGenderFeminine));
        assertEquals(GONE, shown(a, R.id.cardWeeksGestation));
        // The cleared form is incomplete again, gender included.
        fill(a, "Ana", "30", "1.75", "70");
        assertTrue(save(a).contains(s(R.string.error_gender)));
        assertTrue(rows().isEmpty());
    }

    /** Job 5: leaving a new form asks first; leaving an edit closes at once. */
    @Test
    public void leavingAsksOnlyWhileCreating() {
        // No user row is stored in this test, and EDIT mode still opens and closes without any
        // dialog.
        DataActivity e = form("EDIT");
        e.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(e.isFinishing());
        assertNull(latestDialog());

        DataActivity a = form("CREATE");
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(s(R.string.fec_app), text(latestDialog(), R.id.dialogTitle));
        assertFalse(a.isFinishing());
        // The positive button on the fec_app dialog is what finishes a new form; until then the
        // form stays open.
        latestDialog().findViewById(R.id.dialogButtonPositive).performClick();
        assertTrue(a.isFinishing());
    }
}
