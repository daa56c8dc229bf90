/*
 * Picks the display name of the table that IMC.getResult uses for the same inputs: an elderly name
 * by sex from age 60, ges1 for younger females in pregnant mode, otherwise the adult name.
 */
package org.norrotix.IMC8.Utils.Text;

import android.content.Context;

import org.norrotix.IMC8.R;

public class IMCMode {
    public static String getMode(Context ctx, boolean pregnantMode, String Idade, boolean isFemale) {
        //Idade
        int idade = Integer.parseInt(Idade);

        //Resultados
        if (isFemale) {
            // Age is tested first, so pregnantMode is ignored at 60 and above.
            if (idade >= 60) {
                return ctx.getResources().getString(R.string.idosa);
            } else if (pregnantMode) {
                return ctx.getResources().getString(R.string.ges1);
            } else {
                return ctx.getResources().getString(R.string.adu);
            }
        } else {
            if (idade >= 60) {
                return ctx.getResources().getString(R.string.idoso);
            } else {
                return ctx.getResources().getString(R.string.adu);
            }
        }
    }
}
