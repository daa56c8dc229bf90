package org.norrotix.IMC8.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import org.norrotix.IMC8.R;

/**
 * Shows the app's news with a single OK button. The constructor shows it.
 */
public class DialogNews {

    public DialogNews(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_toolbar_text_buttons);
        LinearLayoutCompat linearLayoutCompat = dialog.findViewById(R.id.dialogBarra);
        linearLayoutCompat.setBackgroundResource(R.drawable.app_bar_bg);
        ImageView icon = dialog.findViewById(R.id.dialogIcon);
        icon.setImageResource(R.drawable.round_new_releases_white_24);
        MaterialTextView title = dialog.findViewById(R.id.dialogTitle);
        title.setText(context.getString(R.string.nov));
        title.setTextColor(context.getColor(R.color.text_color_white));
        MaterialTextView text = dialog.findViewById(R.id.dialogText);
        text.setText(context.getString(R.string.news));
        text.setTextColor(context.getColor(R.color.text_color_black));
        MaterialButton buttonPositive = dialog.findViewById(R.id.dialogButtonPositive);
        buttonPositive.setText(context.getString(R.string.ok));
        buttonPositive.setTextColor(context.getColor(R.color.text_color_button));
        buttonPositive.setOnClickListener(view -> dialog.dismiss());
        MaterialButton buttonNegative = dialog.findViewById(R.id.dialogButtonNegative);
        buttonNegative.setVisibility(View.GONE);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }
}
