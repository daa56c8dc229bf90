/*
 * Maps an imc value to one of four result strings, imc_res3 to imc_res6, through three ascending
 * cut-offs tested in order.
 */
package org.norrotix.IMC8.Utils.Text.Weeks;

import android.content.Context;

import org.norrotix.IMC8.R;

public class Semana20Java {
    /**
     * Each bound is exclusive: 26.3 yields imc_res5, and 31.0 yields imc_res6.
     */
    public static String getImc(Context ctx, double imc) {
        if (imc < 21.5) {
            return ctx.getResources().getString(R.string.imc_res3);
        } else if (imc < 26.3) {
            return ctx.getResources().getString(R.string.imc_res4);
        } else if (imc < 31.0) {
            return ctx.getResources().getString(R.string.imc_res5);
        } else {
            return ctx.getResources().getString(R.string.imc_res6);
        }
    }
}
