/*
 * Turns a pregnancy week given as text into an int and hands the IMC value to the getImc method of
 * the Semana class chosen for that week. The chain tests exact week numbers, shares a class across
 * some early weeks, and sends anything not matched to Semana42Java.
 */
package org.norrotix.IMC8.Utils.Text;

import android.content.Context;

import org.norrotix.IMC8.Utils.Text.Weeks.Semana10Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana11Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana12Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana13Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana14Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana15Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana16Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana17Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana18Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana19Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana20Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana21Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana22Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana23Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana24Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana25Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana26Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana27Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana28Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana29Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana30Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana31Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana32Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana33Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana34Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana35Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana36Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana37Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana38Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana39Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana40Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana41Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana42Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana6Java;
import org.norrotix.IMC8.Utils.Text.Weeks.Semana8Java;

public class ResultPregnant {
    /**
     * The imc value is passed through untouched; only the week picks the classifier, and the
     * returned String is whatever that class's getImc produces.
     */
    public static String getResult(Context ctx, double imc, String pregnancyWeek){
        // Integer.parseInt throws NumberFormatException for empty, null or non-numeric text, so
        // the week must be a plain integer string such as "12"; no other check happens before
        // dispatch.
        int week = Integer.parseInt(pregnancyWeek);
        // Weeks 1 to 6 all resolve to Semana6Java; with == tests the order of branches matters
        // only for the final else, so week 3 fails two tests and matches at the third.
        if (week == 1){
            return Semana6Java.getImc(ctx, imc);
        } else if (week == 2){
            return Semana6Java.getImc(ctx, imc);
        } else if (week == 3){
            return Semana6Java.getImc(ctx, imc);
        } else if (week == 4){
            return Semana6Java.getImc(ctx, imc);
        } else if (week == 5){
            return Semana6Java.getImc(ctx, imc);
        } else if (week == 6){
            return Semana6Java.getImc(ctx, imc);
        } else if (week == 7){
            // Weeks 7 and 8 share Semana8Java, in the same pattern as weeks 1 to 6: each maps to
            // the nearest listed class at or above it.
            return Semana8Java.getImc(ctx, imc);
        } else if (week == 8){
            return Semana8Java.getImc(ctx, imc);
        } else if (week == 9){
            // Weeks 9 and 10 share Semana10Java, the last shared class; from week 11 each week
            // number names its own class.
            return Semana10Java.getImc(ctx, imc);
        } else if (week == 10){
            return Semana10Java.getImc(ctx, imc);
        } else if (week == 11){
            // From here through week 41 the class suffix equals the week, so week 27 calls
            // Semana27Java; a new week needs its own branch before the final else or it is sent to
            // Semana42Java.
            return Semana11Java.getImc(ctx, imc);
        } else if (week == 12){
            return Semana12Java.getImc(ctx, imc);
        } else if (week == 13){
            return Semana13Java.getImc(ctx, imc);
        } else if (week == 14){
            return Semana14Java.getImc(ctx, imc);
        } else if (week == 15){
            return Semana15Java.getImc(ctx, imc);
        } else if (week == 16){
            return Semana16Java.getImc(ctx, imc);
        } else if (week == 17){
            return Semana17Java.getImc(ctx, imc);
        } else if (week == 18){
            return Semana18Java.getImc(ctx, imc);
        } else if (week == 19){
            return Semana19Java.getImc(ctx, imc);
        } else if (week == 20){
            return Semana20Java.getImc(ctx, imc);
        } else if (week == 21){
            return Semana21Java.getImc(ctx, imc);
        } else if (week == 22){
            return Semana22Java.getImc(ctx, imc);
        } else if (week == 23){
            return Semana23Java.getImc(ctx, imc);
        } else if (week == 24){
            return Semana24Java.getImc(ctx, imc);
        } else if (week == 25){
            return Semana25Java.getImc(ctx, imc);
        } else if (week == 26){
            return Semana26Java.getImc(ctx, imc);
        } else if (week == 27){
            return Semana27Java.getImc(ctx, imc);
        } else if (week == 28){
            return Semana28Java.getImc(ctx, imc);
        } else if (week == 29){
            return Semana29Java.getImc(ctx, imc);
        } else if (week == 30){
            return Semana30Java.getImc(ctx, imc);
        } else if (week == 31){
            return Semana31Java.getImc(ctx, imc);
        } else if (week == 32){
            return Semana32Java.getImc(ctx, imc);
        } else if (week == 33){
            return Semana33Java.getImc(ctx, imc);
        } else if (week == 34){
            return Semana34Java.getImc(ctx, imc);
        } else if (week == 35){
            return Semana35Java.getImc(ctx, imc);
        } else if (week == 36){
            return Semana36Java.getImc(ctx, imc);
        } else if (week == 37){
            return Semana37Java.getImc(ctx, imc);
        } else if (week == 38){
            return Semana38Java.getImc(ctx, imc);
        } else if (week == 39){
            return Semana39Java.getImc(ctx, imc);
        } else if (week == 40){
            return Semana40Java.getImc(ctx, imc);
        } else if (week == 41){
            return Semana41Java.getImc(ctx, imc);
        } else {
            // Catches week 42 together with every value no branch matched: 0, negatives such as
            // -2, and weeks past 42 such as 45 all use Semana42Java.
            return Semana42Java.getImc(ctx, imc);
        }
    }
}
