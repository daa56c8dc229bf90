/*
 * Shows a body-mass result screen for the first user row stored in the local SQLite table, and
 * fills four result cards one after another. Loading the data computes the index, colours it and
 * writes its category text. Three seconds later a weight-search step starts, then the
 * average-weight task, then the ideal-weight step, and finally the mode text. Each step hides its
 * card's spinner and reveals its text views. The user's age, gestation weeks, pregnant flag and
 * gender are kept in static fields, so the static helper and every step read the same values.
 */
package org.norrotix.IMC8.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.norrotix.IMC8.Admob.BannerAds;
import org.norrotix.IMC8.Admob.Ids;
import org.norrotix.IMC8.Admob.NativeAds;
import org.norrotix.IMC8.Interfaces.AverageWeightInterface;
import org.norrotix.IMC8.Model.DataItem;
import org.norrotix.IMC8.R;
import org.norrotix.IMC8.SQLite.DatabaseNames;
import org.norrotix.IMC8.SQLite.SQLiteData;
import org.norrotix.IMC8.Utils.Text.AverageWeight;
import org.norrotix.IMC8.Utils.Text.IMC;
import org.norrotix.IMC8.Utils.Text.IMCMode;
import org.norrotix.IMC8.Utils.Text.ResultStringColor;

/**
 * Each card starts with a spinner that a step of the chain replaces with text; the average step is
 * asynchronous and reports back through onAverageWeight.
 */
public class AppFragment extends Fragment implements AverageWeightInterface {

    /**
     * Spinners in the order they are cleared: the gain-or-lose card, the ideal card, the mode card
     * and the average card.
     */
    CircularProgressIndicator progressIndicator, progressIndicator1, progressIndicator2, progressIndicator3;
    MaterialTextView
            tvTitleResultLoseWeightText,
            tvTitleResultIdealWeightText,
            tvResultNm,
            tvResultText,
            tvResultLoseWeight,
            tvResultLoseWeightKg,
            tvResultIdealWeight,
            tvResultIdealWeightKg,
            tvResultLoseWeightText,
            tvResultIdealWeightText,
            tvResultAverage,
            tvResultAverageKg,
            tvResultAverageTitle,
            tvResultAverageText,
            tvTitleImcMode,
            tvImcModeText;

    FrameLayout adFrameBottom, adFrameCenter;
    MaterialCardView cardLoseWeight, cardIdealWeight, cardAverageWeight;
    AppCompatActivity app;
    SQLiteData sqLiteData;
    ArrayList<DataItem> arrayList; // Data
    String SQLITE_NAME = DatabaseNames.dataUser;
    String
            ID, // ID
            NAME, // Name
            HEIGHT, // Height
            WEIGHT, // Weight
            PREGNANT_MODE, // Pregnant.
            GENDER; // Gender.
    /**
     * Static so that getResultText can use them without an instance; whichever fragment loaded
     * last sets the values all readers see.
     */
    static String
            AGE, // Age
            WEEKS_GESTATION; // Weeks Gestation.
    private static boolean
            blPregnantMode, //Pregnant.
            blGender; //Gender.
    /**
     * Delay in milliseconds before the weight search starts after the first result is shown.
     */
    int TIME_LOSE = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is kept for colours, the database helper, ads and the average task, which
        // all need a context.
        this.app = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_app, container, false);

        tvResultNm = root.findViewById(R.id.tvResultNm);
        tvResultText = root.findViewById(R.id.tvResultIMC);
        cardLoseWeight = root.findViewById(R.id.cardLoseWeight);
        progressIndicator = root.findViewById(R.id.progress);
        tvResultLoseWeight = root.findViewById(R.id.tvResultLoseWeight);
        tvResultLoseWeightText = root.findViewById(R.id.tvResultLoseWeightText);
        tvResultLoseWeightKg = root.findViewById(R.id.tvResultLoseWeightKg);
        cardIdealWeight = root.findViewById(R.id.cardIdealWeight);
        progressIndicator1 = root.findViewById(R.id.progress1);
        tvResultIdealWeight = root.findViewById(R.id.tvResultIdealWeight);
        tvResultIdealWeightKg = root.findViewById(R.id.tvResultIdealWeightKg);
        tvResultIdealWeightText = root.findViewById(R.id.tvResultIdealWeightText);
        tvTitleResultLoseWeightText = root.findViewById(R.id.tvTitleResultLoseWeightText);
        tvTitleResultIdealWeightText = root.findViewById(R.id.tvTitleResultIdealWeightText);
        progressIndicator2 = root.findViewById(R.id.progress2);
        tvTitleImcMode = root.findViewById(R.id.tvTitleImcMode);
        tvImcModeText = root.findViewById(R.id.tvImcModeText);
        cardAverageWeight = root.findViewById(R.id.cardAverageWeight);
        progressIndicator3 = root.findViewById(R.id.progress3);
        tvResultAverage = root.findViewById(R.id.tvResultAverageWeight);
        tvResultAverageKg = root.findViewById(R.id.tvResultAverageWeightKg);
        tvResultAverageTitle = root.findViewById(R.id.tvTitleResultAverageWeightText);
        tvResultAverageText = root.findViewById(R.id.tvResultAverageWeightText);
        adFrameBottom = root.findViewById(R.id.frame_ad_space);
        adFrameCenter = root.findViewById(R.id.frame_ad_center);

        // Ads are requested before the data loads, so they still load when the table is empty or a
        // calculation fails.
        getAds(); // Admob Ads
        getLoadData(); // Load Data

        return root;
    }

    public void getLoadData() {

        // Every row is read, but only the first row's values are used below.
        sqLiteData = new SQLiteData(app, SQLITE_NAME);
        Cursor c = sqLiteData.getAllData();

        // With no stored user nothing is calculated, and the cards stay as the layout inflated
        // them.
        if (c.getCount() == 0) {
            c.close();
            return;
        }

        arrayList = new ArrayList<>();

        while (c.moveToNext()) {

            arrayList.add(
                    new DataItem(
                            c.getString(0),
                            c.getString(1),
                            c.getString(2),
                            c.getString(3),
                            c.getString(4),
                            c.getString(5),
                            c.getString(6),
                            c.getString(7)
                    ));
        }

        c.close();

        ID = arrayList.get(0).getId();
        NAME = arrayList.get(0).getName();
        AGE = arrayList.get(0).getAge();
        HEIGHT = arrayList.get(0).getHeight();
        WEIGHT = arrayList.get(0).getWeight();
        PREGNANT_MODE = arrayList.get(0).getPregnantMode();
        WEEKS_GESTATION = arrayList.get(0).getWeeksGestation();
        GENDER = arrayList.get(0).getGender();

        // The comparison is exact and case-sensitive, so any stored value other than "TRUE" counts
        // as not pregnant.
        blPregnantMode = PREGNANT_MODE.equals("TRUE"); // Check the pregnant mode.
        // Likewise any value other than "FEMININE" gives false.
        blGender = GENDER.equals("FEMININE"); // Check the Gender.

        this.getCalculateIMC();
    }

    @SuppressLint("SetTextI18n")
    private void getCalculateIMC() {

        // These parses run before the try below, so a non-numeric stored weight or height is not
        // handled by its catch.
        double weight = Double.parseDouble(WEIGHT);
        double height = Double.parseDouble(HEIGHT);

        double nmFinal = getIMC(weight, height); // IMC number.

        // A new DecimalFormat takes the default locale's symbols, so 26.122 becomes "26.1", or
        // "26,1" where a comma is the decimal mark.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.0");
        String nmFinalConvert = decimalFormat.format(nmFinal);

        try {

            // The category string is mapped to a colour name here; the same category is computed
            // again below for the text.
            String resultColor = ResultStringColor.getResultColor(
                    app,
                    IMC.getResult(
                            getActivity(),
                            blPregnantMode,
                            nmFinal,
                            WEEKS_GESTATION,
                            AGE,
                            blGender));

            tvResultNm.setText(nmFinalConvert);
            if (resultColor.equals(ResultStringColor.DEEP_ORANGE)) {
                tvResultNm.setTextColor(app.getColor(R.color.deep_orange_500));
            } else if (resultColor.equals(ResultStringColor.AMBER)) {
                tvResultNm.setTextColor(app.getColor(R.color.amber_500));
            } else if (resultColor.equals(ResultStringColor.BLUE)) {
                tvResultNm.setTextColor(app.getColor(R.color.blue_500));
            } else if (resultColor.equals(ResultStringColor.RED)) {
                tvResultNm.setTextColor(app.getColor(R.color.red_500));
            } else {
                // Categories that map to no listed colour keep the default black text.
                tvResultNm.setTextColor(app.getColor(R.color.text_color_black));
            }

            String result = IMC.getResult(
                    getActivity(),
                    blPregnantMode,
                    nmFinal,
                    WEEKS_GESTATION,
                    AGE,
                    blGender);
            // The bold tags are rendered as styling, so the view's plain text is "NAME, category",
            // which getLoseWeight later compares against.
            tvResultText.setText(Html.fromHtml("<b>" + NAME + "</b>, " + result));

            // A Handler made with no argument uses the current thread's looper; here that is the
            // main thread, so the search later updates views on it.
            new Handler().postDelayed(() -> {

                getLoseWeight(weight, height);
            }, TIME_LOSE);

        } catch (Exception e) {
            // On failure no delayed search is posted, so the later steps never run and their cards
            // are hidden.
            tvResultNm.setVisibility(View.GONE);
            tvResultText.setText(getString(R.string.error_calculate_imc));
            tvResultText.setTextColor(app.getColor(R.color.red_500));

            cardLoseWeight.setVisibility(View.GONE);
            cardIdealWeight.setVisibility(View.GONE);
        }

    }

    @SuppressLint("SetTextI18n")
    public void getLoseWeight(double pesoBajar, double altura) {

        try {

            double nmFinal = getIMC(pesoBajar, altura);

            String result = IMC.getResult(
                    getActivity(),
                    blPregnantMode,
                    nmFinal,
                    WEEKS_GESTATION,
                    AGE,
                    blGender);

            // Each branch only decides the direction of the next one-kilogram step.
            if (result.equals(getString(R.string.imc_res1))) {
                getLoseWeight(pesoBajar + 1, altura);
            } else if (result.equals(getString(R.string.imc_res2))) {
                getLoseWeight(pesoBajar + 1, altura);
            } else if (result.equals(getString(R.string.imc_res3))) {
                getLoseWeight(pesoBajar + 1, altura);
            } else if (result.equals(getString(R.string.imc_res5))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else if (result.equals(getString(R.string.imc_res6))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else if (result.equals(getString(R.string.imc_res7))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else if (result.equals(getString(R.string.imc_res8))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else if (result.equals(getString(R.string.imc_res9))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else if (result.equals(getString(R.string.imc_res10))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else if (result.equals(getString(R.string.imc_res11))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else if (result.equals(getString(R.string.imc_res12))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else if (result.equals(getString(R.string.imc_res13))) {
                getLoseWeight(pesoBajar - 1, altura);
            } else {

                // The search has stopped, so pesoBajar is the first weight outside the listed
                // categories.
                progressIndicator.setVisibility(View.GONE);
                tvTitleResultLoseWeightText.setVisibility(View.VISIBLE);
                tvResultLoseWeight.setVisibility(View.VISIBLE);
                tvResultLoseWeightKg.setVisibility(View.VISIBLE);
                tvResultLoseWeightText.setVisibility(View.VISIBLE);

                double pesoTotal = Double.parseDouble(WEIGHT);
                int total;

                // The direction is chosen from the starting category shown in the result text, not
                // from the stopping weight.
                String textCheck = tvResultText.getText().toString();
                if (textCheck.equals(NAME + ", " + getResources().getString(R.string.imc_res1))
                        || textCheck.equals(NAME + ", " + getResources().getString(R.string.imc_res2))
                        || textCheck.equals(NAME + ", " + getResources().getString(R.string.imc_res3))
                ) {
                    // Gain case: the stopping weight is above the stored one, and the int cast
                    // drops any fraction.
                    total = (int) (pesoBajar - pesoTotal);
                    tvResultLoseWeight.setText(String.valueOf(total));
                    tvResultLoseWeight.setTextColor(app.getColor(R.color.green_500));
                    tvResultLoseWeightKg.setTextColor(app.getColor(R.color.green_500));
                    tvTitleResultLoseWeightText.setText(getResources().getString(R.string.gan_pes));
                    tvResultLoseWeightText.setText(Html.fromHtml("<b>" + NAME + "</b>, " + getString(R.string.gain_weight_text)));

                } else {
                    // Lose case: the stored weight minus the stopping weight.
                    total = (int) (pesoTotal - pesoBajar);
                    tvResultLoseWeight.setText(String.valueOf(total));
                    tvResultLoseWeight.setTextColor(app.getColor(R.color.red_500));
                    tvResultLoseWeightKg.setTextColor(app.getColor(R.color.red_500));
                    tvTitleResultLoseWeightText.setText(getResources().getString(R.string.per_pes));
                    tvResultLoseWeightText.setText(Html.fromHtml("<b>" + NAME + "</b>, " + getString(R.string.lose_weight_text)));
                }

                // A starting weight that is already outside the listed categories stops on the
                // first call, so the difference is 0 and the card is hidden.
                if (total == 0) {
                    cardLoseWeight.setVisibility(View.GONE);
                }

                // Only the successful stop continues the chain to the average step.
                this.getAverageWeight(); // Average weight.
            }

        } catch (Exception | Error e) {
            // Catching Error also catches a StackOverflowError from a very long run of
            // one-kilogram recursive calls.
            e.fillInStackTrace();
            // The average and ideal steps need the search's result, so their cards go too; the
            // mode step does not, and still ends the chain while this fragment is shown.
            cardLoseWeight.setVisibility(View.GONE);
            cardIdealWeight.setVisibility(View.GONE);
            cardAverageWeight.setVisibility(View.GONE);
            if (isAdded()) {
                this.getImcMode();
            }
        }

    }

    /**
     * The last step of the chain; it needs only the user's stored fields, not any earlier result.
     */
    public void getImcMode() {

        progressIndicator2.setVisibility(View.GONE);
        tvTitleImcMode.setVisibility(View.VISIBLE);
        tvImcModeText.setVisibility(View.VISIBLE);

        // Check the IMC mode.
        String imcMode = IMCMode.getMode(
                app,
                blPregnantMode,
                AGE,
                blGender);

        // Html Text.
        Spanned imcText = Html.fromHtml(getString(R.string.mod_text, imcMode));
        tvImcModeText.setText(imcText);
    }

    //Get the average
    public void getAverageWeight() {

        // The task receives height first, then weight, as the raw stored strings.
        ArrayList<String> heightWeight = new ArrayList<>();
        heightWeight.add(HEIGHT); // Height.
        heightWeight.add(WEIGHT); // Weight.
        new AverageWeight(app, this, heightWeight).execute();
    }

    @Override
    public void onAverageWeight(String result) {
        progressIndicator3.setVisibility(View.GONE);
        tvResultAverage.setVisibility(View.VISIBLE);
        tvResultAverage.setText(result);
        tvResultAverageKg.setVisibility(View.VISIBLE);
        tvResultAverageTitle.setVisibility(View.VISIBLE);
        tvResultAverageText.setVisibility(View.VISIBLE);
        Spanned avg = Html.fromHtml(getString(R.string.average_weight_text, NAME, result));
        tvResultAverageText.setText(avg);

        getWeightIdeal(result);
    }

    /**
     * Gives the category for any index using the user fields from the last load; before any load
     * they are null and false.
     */
    public static String getResultText(Context context, double imc) {
        return IMC.getResult(context, blPregnantMode, imc, WEEKS_GESTATION, AGE, blGender);
    }

    // Finds the ideal weight.
    @SuppressLint("SetTextI18n")
    public void getWeightIdeal(String result) {

        // Initial weight.
        String initialWeightString = result.substring(0, 3).replace(" ", "");
        // The result is expected to carry the lower bound in its first three characters and the
        // upper bound after them. For "55 - 70", "55 " becomes 55 and "- 70" becomes 70.
        double weightIdeal = Double.parseDouble(result.substring(3).replace(" ", "").replace("-", ""));
        double weightInitial = Double.parseDouble(initialWeightString);

        double mean = weightIdeal - weightInitial; // Width of the range
        mean = mean / 2; // Half of the range

        progressIndicator1.setVisibility(View.GONE);
        tvResultIdealWeight.setVisibility(View.VISIBLE);
        // The midpoint, cast down: 55 + (70 - 55) / 2 = 62.5, shown as 62.
        tvResultIdealWeight.setText(String.valueOf((int) (weightInitial + mean))); // Ideal Weight.
        tvResultIdealWeightKg.setVisibility(View.VISIBLE);
        tvTitleResultIdealWeightText.setVisibility(View.VISIBLE);
        tvResultIdealWeightText.setVisibility(View.VISIBLE);
        tvResultIdealWeightText.setText(Html.fromHtml("<b>" + NAME + "</b>, " + getString(R.string.appropriate_weight_text)));

        // This is the integer the search wrote; it is "0" when its card was hidden.
        double loseW = Double.parseDouble(tvResultLoseWeight.getText().toString());
        // Adds half of the range to the weight to lose or gain.
        double total = loseW + mean;
        // With 4 from the search and a half-range of 7.5, the card now reads (int) 11.5 = 11.
        tvResultLoseWeight.setText(String.valueOf((int) total));

        this.getImcMode();
    }

    // Loads the Admob ads.
    public void getAds() {

        // Banner Ads.
        new BannerAds(app, adFrameCenter, Ids.getBannerHomeCenter(), BannerAds.getAdSize(app));
        // Native Ads.
        new NativeAds(app, adFrameBottom, Ids.getNativeHome());
    }

    /**
     * Plain double division, so 80 and 1.75 give about 26.12; a zero height gives infinity or NaN
     * rather than an exception.
     */
    public static double getIMC(double peso, double altura) {
        return peso / (altura * altura);
    }

}
