/*
 * Maps an IMC value to one of eleven labels, imc_res1 to imc_res11, through ascending cutoffs;
 * each test checks only an upper bound because earlier branches already rejected lower values.
 */
package org.norrotix.IMC8.Utils.Text;

import android.content.Context;

import org.norrotix.IMC8.R;

public class ResultClassic {

    public static String getResult(Context ctx, double imc){
        // Bands are half-open: 24.99 gives res4 and 25.0 gives res5. NaN fails every comparison
        // and lands in res11, as does any value of 60 or more.
        if (imc < 15) {
            return ctx.getResources().getString(R.string.imc_res1);
        } else if (imc < 16) {
            return ctx.getResources().getString(R.string.imc_res2);
        } else if (imc < 18.5) {
            return ctx.getResources().getString(R.string.imc_res3);
        } else if (imc < 25.0) {
            return ctx.getResources().getString(R.string.imc_res4);
        } else if (imc < 30.0) {
            return ctx.getResources().getString(R.string.imc_res5);
        } else if (imc < 35.0) {
            return ctx.getResources().getString(R.string.imc_res6);
        } else if (imc < 40.0) {
            return ctx.getResources().getString(R.string.imc_res7);
        } else if (imc < 45.0) {
            return ctx.getResources().getString(R.string.imc_res8);
        } else if (imc < 50.0) {
            return ctx.getResources().getString(R.string.imc_res9);
        } else if (imc < 60.0) {
            return ctx.getResources().getString(R.string.imc_res10);
        } else {
            return ctx.getResources().getString(R.string.imc_res11);
        }
    }
}
