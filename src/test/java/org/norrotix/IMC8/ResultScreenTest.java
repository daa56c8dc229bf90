/*
 * Checks the result screen's numbers and texts for stored users, and calls the class and colour
 * helpers directly. show() replaces the database with one user, turns off the consent and news
 * dialogs, starts AppActivity and waits until the mode text in the content fragment is visible
 * before returning that fragment's view. The table tests call IMC.getResult with a BMI, a
 * pregnancy flag, a week and an age as strings and a gender flag, and compare the returned class
 * text.
 */
package org.norrotix.IMC8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.norrotix.IMC8.TestSupport.app;
import static org.norrotix.IMC8.TestSupport.await;
import static org.norrotix.IMC8.TestSupport.idle;
import static org.norrotix.IMC8.TestSupport.prefs;
import static org.norrotix.IMC8.TestSupport.saveUser;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrotix.IMC8.App.AppActivity;
import org.norrotix.IMC8.SQLite.DatabaseNames;
import org.norrotix.IMC8.Settings.Settings;
import org.norrotix.IMC8.Utils.Text.IMC;
import org.norrotix.IMC8.Utils.Text.ResultStringColor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The result screen: the saved user's BMI, its class and colour, the weight cards and the mode. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /** Opens the result screen for one saved user and waits for the whole chain of cards. */
    static View show(String age, String height, String weight, String pregnantMode, String weeks, String gender)
            throws InterruptedException {
        // Deleting the database first leaves exactly one user row, so each call in a test shows
        // only the user it was given.
        app().deleteDatabase(DatabaseNames.dataUser);
        saveUser("Ana", age, height, weight, pregnantMode, weeks, gender);
        prefs().edit().putBoolean(Settings.getTPPSAKey(app()), false)
                .putBoolean(Settings.getDialogNewShowKey(app()), false).apply();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(3000);
        // The result views belong to the fragment in content_frame, not the activity, so lookups
        // go through requireView().
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView();
        await(() -> root.findViewById(R.id.tvImcModeText).getVisibility() == View.VISIBLE);
        return root;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String string(int id, Object... args) {
        return app().getString(id, args);
    }

    @Test
    public void adultSeesBmiClassHealthyRangeIdealWeightAndMode() throws Exception {
        View root = show("30", "1.75", "70", "FALSE", "", "MASCULINE");
        // 70 / 1.75² = 70 / 3.0625 = 22.86, shown with one decimal as 22.9, a normal BMI drawn in
        // black.
        assertEquals("22.9", text(root, R.id.tvResultNm));
        assertEquals(app().getColor(R.color.text_color_black), ((TextView) root.findViewById(R.id.tvResultNm)).getCurrentTextColor());
        assertEquals("Ana, " + string(R.string.imc_res4), text(root, R.id.tvResultIMC));
        assertEquals("57 - 76", text(root, R.id.tvResultAverageWeight));
        assertEquals("66", text(root, R.id.tvResultIdealWeight));
        assertEquals(View.GONE, root.findViewById(R.id.cardLoseWeight).getVisibility());
        assertTrue(text(root, R.id.tvImcModeText).contains(string(R.string.adu)));
    }

    /** The weight search walks down from an overweight user and up from an underweight one. */
    @Test
    public void weightSearchGivesWeightToLoseOrGainToTheIdealWeight() throws Exception {
        // 85 / 3.0625 = 27.76, above the normal class, so the number turns amber and the card asks
        // to lose 18.
        View heavy = show("30", "1.75", "85", "FALSE", "", "MASCULINE");
        assertEquals(app().getColor(R.color.amber_500), ((TextView) heavy.findViewById(R.id.tvResultNm)).getCurrentTextColor());
        assertEquals(string(R.string.per_pes), text(heavy, R.id.tvTitleResultLoseWeightText));
        assertEquals("18", text(heavy, R.id.tvResultLoseWeight));
        assertEquals("57 - 76", text(heavy, R.id.tvResultAverageWeight));

        // 50 / 3.0625 = 16.33, below normal: blue, and a gain of 16 brings the weight to 66, the
        // ideal weight shown for this height.
        View light = show("30", "1.75", "50", "FALSE", "", "MASCULINE");
        assertEquals(app().getColor(R.color.blue_500), ((TextView) light.findViewById(R.id.tvResultNm)).getCurrentTextColor());
        assertEquals(string(R.string.gan_pes), text(light, R.id.tvTitleResultLoseWeightText));
        assertEquals("16", text(light, R.id.tvResultLoseWeight));
    }

    /** Elderly users go through their own table, obesity (BMI of 38 and more) included. */
    @Test
    public void elderlyUsersGetTheirTableAndWeightCards() throws Exception {
        // 100 / 1.60² = 100 / 2.56 = 39.06, at or above 38, so this 65-year-old woman gets
        // imc_res12 from the elderly table.
        View woman = show("65", "1.60", "100", "FALSE", "", "FEMININE");
        assertEquals("Ana, " + string(R.string.imc_res12), text(woman, R.id.tvResultIMC));
        assertEquals("57 - 69", text(woman, R.id.tvResultAverageWeight));
        assertEquals("63", text(woman, R.id.tvResultIdealWeight));
        assertTrue(text(woman, R.id.tvImcModeText).contains(string(R.string.idosa)));

        // 90 / 3.0625 = 29.39, which the elderly table for men classes as imc_res5.
        View man = show("70", "1.75", "90", "FALSE", "", "MASCULINE");
        assertEquals("Ana, " + string(R.string.imc_res5), text(man, R.id.tvResultIMC));
        assertTrue(text(man, R.id.tvImcModeText).contains(string(R.string.idoso)));
    }

    @Test
    public void pregnantWomanGetsTheTableOfHerWeek() throws Exception {
        // 70 / 1.65² = 70 / 2.7225 = 25.71, classed as imc_res4 by the week-20 table.
        View root = show("30", "1.65", "70", "TRUE", "20", "FEMININE");
        assertEquals("Ana, " + string(R.string.imc_res4), text(root, R.id.tvResultIMC));
        assertTrue(text(root, R.id.tvImcModeText).contains(string(R.string.ges1)));
    }

    static void assertClass(int expected, double imc, boolean pregnant, String week, String age, boolean female) {
        assertEquals(string(expected), IMC.getResult(app(), pregnant, imc, week, age, female));
    }

    /** Each bound is exclusive; the tables are picked by gender, age and pregnancy week. */
    @Test
    public void tablesAndTheirBounds() {
        // 18.49 and 18.5 straddle the first adult bound, showing it is exclusive.
        assertClass(R.string.imc_res3, 18.49, false, "", "30", false);
        assertClass(R.string.imc_res4, 18.5, false, "", "30", false);
        assertClass(R.string.imc_res11, 60, false, "", "30", true);
        // elderly: women and men part above 27, and a pregnant woman of 60 is classed as elderly
        assertClass(R.string.imc_res5, 31, false, "", "60", true);
        assertClass(R.string.imc_res6, 31, false, "", "60", false);
        assertClass(R.string.imc_res12, 41.8, true, "20", "60", true);
        assertClass(R.string.imc_res13, 41.9, false, "", "60", true);
        // pregnancy weeks: week 6 bounds, week 7 shares week 8, weeks past 41 and below 1 take week 42
        assertClass(R.string.imc_res3, 19.8, true, "6", "30", true);
        // 19.9 equals week 6's first bound, so it is not below it and moves up to imc_res4.
        assertClass(R.string.imc_res4, 19.9, true, "6", "30", true);
        // 20.0 is under week 8's bound of 20.1, so week 7 gives imc_res3.
        assertClass(R.string.imc_res3, 20.0, true, "7", "30", true);
        // Week 40 tests 24.95 against 24.9, which it passes, so imc_res4; weeks 45 and 0 fall back
        // to the 25.0 bound and get imc_res3.
        assertClass(R.string.imc_res4, 24.95, true, "40", "30", true);
        assertClass(R.string.imc_res3, 24.95, true, "45", "30", true);
        assertClass(R.string.imc_res3, 24.95, true, "0", "30", true);
        // 33.3 is past week 41's top bound of 33.2, giving imc_res6.
        assertClass(R.string.imc_res6, 33.3, true, "41", "30", true);
    }

    @Test
    public void classesMapToTheirColours() {
        // getResultColor is handed the class text itself, so the mapping depends on the resource
        // strings matching exactly.
        assertEquals(ResultStringColor.BLUE, ResultStringColor.getResultColor(app(), string(R.string.imc_res1)));
        assertEquals(ResultStringColor.AMBER, ResultStringColor.getResultColor(app(), string(R.string.imc_res5)));
        assertEquals(ResultStringColor.DEEP_ORANGE, ResultStringColor.getResultColor(app(), string(R.string.imc_res6)));
        assertEquals(ResultStringColor.RED, ResultStringColor.getResultColor(app(), string(R.string.imc_res13)));
    }
}
