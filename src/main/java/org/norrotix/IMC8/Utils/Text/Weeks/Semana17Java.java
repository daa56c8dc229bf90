/*
 * Maps an imc value to one of four result strings, imc_res3 to imc_res6, through three ascending
 * cut-offs tested in order.
 */
package org.norrotix.IMC8.Utils.Text.Weeks;

import android.content.Context;

import org.norrotix.IMC8.R;

public class Semana17Java {
    /**
     * Each bound is exclusive: 26.0 yields imc_res5, and 30.8 yields imc_res6.
     */
    public static String getImc(Context ctx, double imc) {
        if (imc < 21.1) {
            return ctx.getResources().getString(R.string.imc_res3);
        } else if (imc < 26.0) {
            return ctx.getResources().getString(R.string.imc_res4);
        } else if (imc < 30.8) {
            return ctx.getResources().getString(R.string.imc_res5);
        } else {
            return ctx.getResources().getString(R.string.imc_res6);
        }
    }
}
