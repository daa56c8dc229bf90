package org.norrotix.IMC8.Utils.Text;

import android.content.Context;

public class IMC {
    /**
     * Female users aged 60 or more get the elderly table even in pregnant mode. The pregnancy
     * table applies only under 60. Idade must parse as an int.
     */
    public static String getResult(Context ctx, boolean pregnantMode, double imc, String pregnancyWeek, String Idade, boolean isFemale) {
        //Idade
        int idade = Integer.parseInt(Idade);

        //Resultados
        if (isFemale) {
            if (idade >= 60) {
                return ResultElderly.getResult(ctx, imc, true);
            } else if (pregnantMode) {
                return ResultPregnant.getResult(ctx, imc, pregnancyWeek);
            } else {
                return ResultClassic.getResult(ctx, imc);
            }
        } else {
            if (idade >= 60) {
                return ResultElderly.getResult(ctx, imc, false);
            } else {
                return ResultClassic.getResult(ctx, imc);
            }
        }
    }
}
