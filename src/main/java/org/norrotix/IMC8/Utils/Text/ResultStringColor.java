/*
 * Maps a result string to a color name by comparing its text with the imc_res strings from the
 * given Context's resources. Because text is matched rather than an id, a result produced under
 * another locale, or carrying extra spaces, falls through to BLACK.
 */
package org.norrotix.IMC8.Utils.Text;

import android.content.Context;

import org.norrotix.IMC8.R;

public class ResultStringColor {
    /**
     * The names are plain strings rather than color values, and these five are the only values
     * getResultColor can return.
     */
    public static final String DEEP_ORANGE = "DEEP_ORANGE";
    public static final String AMBER = "AMBER";
    public static final String BLUE = "BLUE";
    public static final String RED = "RED";
    public static final String BLACK = "BLACK";

    /**
     * res1–3 give BLUE, res5 AMBER, res6 DEEP_ORANGE and res7–13 RED. Anything else, the adequate
     * class res4 included, gives BLACK.
     */
    public static String getResultColor(Context ctx, String result) {
        // Each branch looks its string up again. A null result throws NullPointerException on this
        // first equals. For example, Semana10Java returns imc_res4 for 22.0, which ends up as
        // BLACK.
        if (result.equals(ctx.getResources().getString(R.string.imc_res1))) {
            return BLUE;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res2))) {
            return BLUE;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res3))) {
            return BLUE;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res5))) {
            return AMBER;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res6))) {
            return DEEP_ORANGE;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res7))) {
            return RED;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res8))) {
            return RED;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res9))) {
            return RED;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res10))) {
            return RED;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res11))) {
            return RED;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res12))) {
            return RED;
        } else if (result.equals(ctx.getResources().getString(R.string.imc_res13))) {
            return RED;
        } else {
            return BLACK;
        }
    }
}
