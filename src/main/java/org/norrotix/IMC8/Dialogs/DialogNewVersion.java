/*
 * Shows a dialog announcing a newer version, on the new-version variant of the toolbar layout,
 * with two buttons. The positive button opens the download link from resources through an
 * ACTION_VIEW intent and then dismisses. The negative button and cancelling with back only
 * dismiss. Nothing is reported to the caller and the constructor keeps no reference, so showing
 * the dialog takes just a single call.
 */
package org.norrotix.IMC8.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import org.norrotix.IMC8.R;

public class DialogNewVersion {

    public DialogNewVersion(Context context) {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_toolbar_text_buttons_new);
        LinearLayoutCompat linearLayoutCompat = dialog.findViewById(R.id.dialogBarra);
        linearLayoutCompat.setBackgroundResource(R.drawable.app_bar_bg);
        ImageView icon = dialog.findViewById(R.id.dialogIcon);
        icon.setImageResource(R.drawable.update_white);
        MaterialTextView title = dialog.findViewById(R.id.dialogTitle);
        title.setText(context.getResources().getString(R.string.nov_ver));
        title.setTextColor(context.getColor(R.color.text_color_white));
        MaterialTextView texto = dialog.findViewById(R.id.dialogText);
        texto.setText(context.getResources().getString(R.string.nov_ver_text));
        texto.setTextColor(context.getColor(R.color.text_color_black));
        Button buttonPositive = dialog.findViewById(R.id.dialogButtonPositive);
        buttonPositive.setText(context.getResources().getString(R.string.atu_app));
        buttonPositive.setTextColor(context.getColor(R.color.text_color_button));
        // The link is the same download resource that the settings screen opens. The dialog is
        // dismissed only after the intent has been started.
        buttonPositive.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(context.getResources().getString(R.string.link_download_app)));
            context.startActivity(intent);
            dialog.dismiss();
        });
        Button buttonNegative = dialog.findViewById(R.id.dialogButtonNegative);
        buttonNegative.setText(context.getResources().getString(R.string.ago_nao));
        buttonNegative.setTextColor(context.getColor(R.color.text_color_button));
        buttonNegative.setOnClickListener(v -> dialog.dismiss());
        // The animation is set before show so that the opening transition uses DialogAnimation, as
        // in the other dialogs. requireNonNull fails at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }
}
