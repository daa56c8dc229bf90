/*
 * Shows a one-button information dialog on the same toolbar layout as the other dialogs, with the
 * caller's icon, title and body. The body is parsed as HTML, so tags in textString render as
 * formatting. The negative button is hidden and OK only dismisses, so nothing is reported back.
 */
package org.norrotix.IMC8.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import org.norrotix.IMC8.R;

public class DialogInfo {

    /**
     * icon is a drawable resource id, passed straight to setImageResource; the two strings are
     * shown as given.
     */
    public DialogInfo(Context context, int icon, String titleString, String textString) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_toolbar_text_buttons);
        LinearLayoutCompat linearLayoutCompat = dialog.findViewById(R.id.dialogBarra);
        linearLayoutCompat.setBackgroundResource(R.drawable.app_bar_bg);
        ImageView iconImageView = dialog.findViewById(R.id.dialogIcon);
        iconImageView.setImageResource(icon);
        MaterialTextView titleTextView = dialog.findViewById(R.id.dialogTitle);
        titleTextView.setText(titleString);
        titleTextView.setTextColor(context.getColor(R.color.text_color_white));
        MaterialTextView textTextView = dialog.findViewById(R.id.dialogText);
        // Html.fromHtml turns markup into styled text, so plain text without tags appears
        // unchanged.
        textTextView.setText(Html.fromHtml(textString));
        textTextView.setTextColor(context.getColor(R.color.text_color_black));
        MaterialButton buttonPositive = dialog.findViewById(R.id.dialogButtonPositive);
        buttonPositive.setText(context.getResources().getString(R.string.ok));
        buttonPositive.setTextColor(context.getColor(R.color.text_color_button));
        buttonPositive.setOnClickListener(view -> dialog.dismiss());
        MaterialButton buttonNegative = dialog.findViewById(R.id.dialogButtonNegative);
        // GONE rather than INVISIBLE, so the hidden button takes up no space beside OK.
        buttonNegative.setVisibility(View.GONE);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }
}
