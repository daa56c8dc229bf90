/*
 * Finds, on a background thread, the whole-number weight range labelled imc_res4 for a fixed
 * height, starting from the user's weight. getAverageWeight classifies the start weight and picks
 * a direction. getWeightMode then runs one pair of recursive searches that move the weight in
 * steps of 1 and reclassify each step with AppFragment.getIMC and getResultText until the label
 * leaves a given set. The two bounds are stored in the instance fields, joined as "min - max", and
 * delivered to the callback in onPostExecute.
 */
package org.norrotix.IMC8.Utils.Text;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.norrotix.IMC8.Fragments.AppFragment;
import org.norrotix.IMC8.Interfaces.AverageWeightInterface;
import org.norrotix.IMC8.R;

public class AverageWeight extends AsyncTask<String, Void, String> {
    //Variaveis
    String WEIGHT_MINIMUM = "0";
    /**
     * Both bounds start as "0" and are replaced on every getWeightMode call, so they hold only the
     * most recent run's values.
     */
    String WEIGHT_MAXIMUM = "0";

    /**
     * Mode tags compared with equals in getWeightMode; any string other than the first two selects
     * the two-way search used for APPROPRIATE.
     */
    String MINIMUM_TO_MAXIMUM = "MINIMUM_TO_MAXIMUM",
            MAXIMUM_TO_MINIMUM = "MAXIMUM_TO_MINIMUM",
            APPROPRIATE = "APPROPRIATE";

    Context ctx;
    AverageWeightInterface awInterface;
    /**
     * Index 0 is the height and index 1 the weight, both as decimal text; Double.parseDouble
     * throws in doInBackground on anything else.
     */
    ArrayList<String> heightWeight;

    public AverageWeight(Context context, AverageWeightInterface averageWeightInterface, ArrayList<String> heightWeight){
        ctx = context;
        awInterface = averageWeightInterface;
        this.heightWeight = heightWeight;
    }

    /**
     * The varargs are ignored, and getAverageWeight takes weight before height, so the list's
     * second entry is passed first.
     */
    @Override
    protected String doInBackground(String... strings) {
        return getAverageWeight(ctx, Double.parseDouble(heightWeight.get(1)), Double.parseDouble(heightWeight.get(0)));
    }

    /**
     * Runs on the main thread and hands the callback either a "min - max" range or the literal
     * "Average".
     */
    @Override
    protected void onPostExecute(String weight) {
        awInterface.onAverageWeight(weight);
    }

    /**
     * Labels res1–3 search upward, res4 searches both ways, and res5–13 search downward. Any other
     * label returns the literal "Average".
     */
    public String getAverageWeight(Context ctx, double weight, double height){
        //Get result IMC
        String IMC = AppFragment.getResultText(ctx, AppFragment.getIMC(weight, height));

        //return
        if (IMC.equals(ctx.getString(R.string.imc_res1))){
            // A start below the band, for example in res2, needs both searches to climb: one stops
            // at the band's first step, the other at its last.
            return getWeightMode(MINIMUM_TO_MAXIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res2))){
            return getWeightMode(MINIMUM_TO_MAXIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res3))){
            return getWeightMode(MINIMUM_TO_MAXIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res4))){
            return getWeightMode(APPROPRIATE, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res5))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res6))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res7))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res8))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res9))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res10))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res11))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res12))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res13))){
            return getWeightMode(MAXIMUM_TO_MINIMUM, ctx, weight, height);
        } else return "Average";
    }

    /**
     * Both searches in a pair start from the same input weight; the pairs differ only in which
     * labels let each recursion continue and whether the stop step or its neighbour is reported.
     */
    public String getWeightMode(String MODE, Context ctx, double weight, double height) {
        if (MODE.equals(MINIMUM_TO_MAXIMUM)) {
            WEIGHT_MINIMUM = getWeightMinimum(ctx, weight, height);
            WEIGHT_MAXIMUM = getWeightMaximum(ctx, weight, height);
            // For a height whose band runs from 57 to 75, this returns "57 - 75".
            return WEIGHT_MINIMUM + " - " + WEIGHT_MAXIMUM;
        } else if (MODE.equals(MAXIMUM_TO_MINIMUM)) {
            WEIGHT_MINIMUM = getWeightMinimum1(ctx, weight, height);
            WEIGHT_MAXIMUM = getWeightMaximum1(ctx, weight, height);
            return WEIGHT_MINIMUM + " - " + WEIGHT_MAXIMUM;
        } else {
            WEIGHT_MINIMUM = getWeightMinimum2(ctx, weight, height);
            WEIGHT_MAXIMUM = getWeightMaximum2(ctx, weight, height);
            return WEIGHT_MINIMUM + " - " + WEIGHT_MAXIMUM;
        }
    }

    /**
     * Climbs by 1 while the label is res1, res2 or res3 and returns the integer part of the first
     * step outside them: if 50 through 56 fall in those labels and 57 does not, it returns "57".
     */
    public String getWeightMinimum(Context ctx, double weight, double height){
        //Get result IMC
        String IMC = AppFragment.getResultText(ctx, AppFragment.getIMC(weight, height));

        //return
        if (IMC.equals(ctx.getString(R.string.imc_res1))){
            // Each unit step adds one stack frame, so the depth equals the number of steps between
            // the start and the band edge.
            return getWeightMinimum(ctx, weight + 1, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res2))){
            return getWeightMinimum(ctx, weight + 1, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res3))){
            return getWeightMinimum(ctx, weight + 1, height);
        } else return String.valueOf((int) weight);
    }
    /**
     * Climbs through res1 to res4 and returns one less than the first step outside them, the last
     * step still inside; the cast binds before the subtraction, so 76.0 gives 75.
     */
    public String getWeightMaximum(Context ctx, double weight, double height){
        //Get result IMC
        String IMC = AppFragment.getResultText(ctx, AppFragment.getIMC(weight, height));

        //return
        if (IMC.equals(ctx.getString(R.string.imc_res1))){
            return getWeightMaximum(ctx, weight + 1, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res2))){
            return getWeightMaximum(ctx, weight + 1, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res3))){
            return getWeightMaximum(ctx, weight + 1, height);
        } else if (IMC.equals(ctx.getString(R.string.imc_res4))){
            return getWeightMaximum(ctx, weight + 1, height);
        } else return String.valueOf((int) weight - 1);
    }

    /**
     * Descends while the label is res4 through res13 and returns one more than the first step
     * outside them; if 57 is res4 and 56 is res3, it returns "57".
     */
    public String getWeightMinimum1(Context ctx, double weight, double height){
        //Get result IMC
        String IMC = AppFragment.getResultText(ctx, AppFragment.getIMC(weight, height));

        //return
        if (IMC.equals(ctx.getString(R.string.imc_res13))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res12))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res11))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res10))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res9))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res8))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res7))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res6))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res5))){
            return getWeightMinimum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res4))){
            return getWeightMinimum1(ctx, weight - 1, height);
        } else return String.valueOf((int) weight + 1);
    }
    /**
     * Unlike getWeightMinimum1, res4 is not listed here. The descent stops at the first step in
     * res4, and that weight is the maximum.
     */
    public String getWeightMaximum1(Context ctx, double weight, double height){
        //Get result IMC
        String IMC = AppFragment.getResultText(ctx, AppFragment.getIMC(weight, height));

        //return
        if (IMC.equals(ctx.getString(R.string.imc_res13))){
            // From 90 in res5, each step down recurses until a step such as 75 lands in res4, and
            // 75 is returned unchanged.
            return getWeightMaximum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res12))){
            return getWeightMaximum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res11))){
            return getWeightMaximum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res10))){
            return getWeightMaximum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res9))){
            return getWeightMaximum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res8))){
            return getWeightMaximum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res7))){
            return getWeightMaximum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res6))){
            return getWeightMaximum1(ctx, weight - 1, height);
        }else if (IMC.equals(ctx.getString(R.string.imc_res5))){
            return getWeightMaximum1(ctx, weight - 1, height);
        } else return String.valueOf((int) weight);
    }

    /**
     * Descends only while the label stays res4 and reports the step above the first one outside
     * it; starting at 70.4 and first leaving res4 at 55.4 gives (int) 55.4 + 1 = 56, the integer
     * part of the last res4 step 56.4.
     */
    public String getWeightMinimum2(Context ctx, double weight, double height){
        //Get result IMC
        String IMC = AppFragment.getResultText(ctx, AppFragment.getIMC(weight, height));

        //return
        if (IMC.equals(ctx.getString(R.string.imc_res4))){
            return getWeightMinimum2(ctx, weight - 1, height);
        } else return String.valueOf((int) weight + 1);
    }
    /**
     * Climbs while the label stays res4; starting at 70.4 and first leaving res4 at 75.4 gives
     * (int) 75.4 - 1 = 74, the integer part of the last res4 step 74.4.
     */
    public String getWeightMaximum2(Context ctx, double weight, double height){
        //Get result IMC
        String IMC = AppFragment.getResultText(ctx, AppFragment.getIMC(weight, height));

        //return
        if (IMC.equals(ctx.getString(R.string.imc_res4))) {
            return getWeightMaximum2(ctx, weight + 1, height);
        } else return String.valueOf((int) weight - 1);
    }
}
