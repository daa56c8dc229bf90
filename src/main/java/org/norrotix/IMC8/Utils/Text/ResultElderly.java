/*
 * Maps an IMC value to one of six labels, res3 through res6 then res12 and res13, using cutoffs
 * that match below 27 and differ by sex above it.
 */
package org.norrotix.IMC8.Utils.Text;

import android.content.Context;

import org.norrotix.IMC8.R;

public class ResultElderly {
    public static String getResult(Context ctx, double imc, boolean isFemale) {
        // For 31 the female branch returns res5 (31 < 32) while the male branch returns res6 (31 <
        // 35 after failing 31 < 30).
        if (isFemale) {
            //Idosa
            if (imc < 21.9) {
                return ctx.getResources().getString(R.string.imc_res3);
            } else if (imc < 27) {
                return ctx.getResources().getString(R.string.imc_res4);
            } else if (imc < 32) {
                return ctx.getResources().getString(R.string.imc_res5);
            } else if (imc < 37) {
                return ctx.getResources().getString(R.string.imc_res6);
            } else if (imc < 41.9) {
                // res12 directly follows res6 here; res7 to res11 are never returned by this
                // class.
                return ctx.getResources().getString(R.string.imc_res12);
            } else {
                return ctx.getResources().getString(R.string.imc_res13);
            }
        } else {
            //Idoso
            if (imc < 21.9) {
                return ctx.getResources().getString(R.string.imc_res3);
            } else if (imc < 27) {
                return ctx.getResources().getString(R.string.imc_res4);
            } else if (imc < 30) {
                return ctx.getResources().getString(R.string.imc_res5);
            } else if (imc < 35) {
                return ctx.getResources().getString(R.string.imc_res6);
            } else if (imc < 39.9) {
                return ctx.getResources().getString(R.string.imc_res12);
            } else {
                return ctx.getResources().getString(R.string.imc_res13);
            }
        }
    }
}
