/*
 * Maps an imc value to one of four result strings, imc_res3 to imc_res6, through three ascending
 * cut-offs tested in order.
 */
package org.norrotix.IMC8.Utils.Text.Weeks;

import android.content.Context;

import org.norrotix.IMC8.R;

public class Semana11Java {
    /**
     * Each bound is exclusive: 20.3 yields imc_res4, and 30.3 yields imc_res6.
     */
    public static String getImc(Context ctx, double imc) {
        if (imc < 20.3) {
            return ctx.getResources().getString(R.string.imc_res3);
        } else if (imc < 25.3) {
            return ctx.getResources().getString(R.string.imc_res4);
        } else if (imc < 30.3) {
            return ctx.getResources().getString(R.string.imc_res5);
        } else {
            return ctx.getResources().getString(R.string.imc_res6);
        }
    }
}
