/*
 * Gives the class string for a BMI from the exclusive bounds 25.0, 29.2 and 33.2, checked lowest
 * first; 33.3 is past all three and returns imc_res6.
 */
package org.norrotix.IMC8.Utils.Text.Weeks;

import android.content.Context;

import org.norrotix.IMC8.R;

public class Semana41Java {
    public static String getImc(Context ctx, double imc) {
        if (imc < 25.0) {
            return ctx.getResources().getString(R.string.imc_res3);
        } else if (imc < 29.2) {
            return ctx.getResources().getString(R.string.imc_res4);
        } else if (imc < 33.2) {
            return ctx.getResources().getString(R.string.imc_res5);
        } else {
            return ctx.getResources().getString(R.string.imc_res6);
        }
    }
}
