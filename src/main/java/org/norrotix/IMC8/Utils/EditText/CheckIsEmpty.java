/*
 * True for null or zero-length text; spaces alone count as non-empty.
 */
package org.norrotix.IMC8.Utils.EditText;

import android.text.TextUtils;

public class CheckIsEmpty {

    public static boolean isEmpty(String text){
        return TextUtils.isEmpty(text);
    }
}
