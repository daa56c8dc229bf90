/*
 * Builds and immediately shows a consent dialog with a coloured header bar, an HTML text carrying
 * the terms link, and accept and refuse buttons. Each button dismisses the dialog before calling
 * the matching TPPSAInterface method. Only accepting writes to the preferences, storing the
 * tppsa_accepted boolean resource under the settings key. Refusing leaves any stored value as it
 * was.
 */
package org.norrotix.IMC8.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import org.norrotix.IMC8.Interfaces.TPPSAInterface;
import org.norrotix.IMC8.R;
import org.norrotix.IMC8.Settings.Settings;

/**
 * Terms, privacy policy and ads consent dialog. Only accepting stores a value; the constructor
 * shows it and it cannot be cancelled.
 */
public class DialogTPPSA {

    public DialogTPPSA(Context context, SharedPreferences pref, TPPSAInterface tppsaInterface) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_toolbar_tppsa);
        LinearLayoutCompat linearLayoutCompat = dialog.findViewById(R.id.dialogBarra);
        linearLayoutCompat.setBackgroundResource(R.drawable.app_bar_bg);
        ImageView icon = dialog.findViewById(R.id.dialogIcon);
        icon.setImageResource(R.drawable.sharp_text_snippet_white_24);
        MaterialTextView title = dialog.findViewById(R.id.dialogTitle);
        title.setText(context.getString(R.string.ter_pol_pri_ser_ads));
        title.setTextColor(context.getColor(R.color.text_color_white));
        MaterialTextView text = dialog.findViewById(R.id.dialogText);
        // link_tppsa is formatted into text_tppsa as its argument, and the result is parsed as
        // HTML before display.
        text.setText(Html.fromHtml(context.getString(R.string.text_tppsa, context.getString(R.string.link_tppsa))));
        text.setTextColor(context.getColor(R.color.text_color_black));
        // Makes the link in the text open when tapped.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        MaterialButton buttonPositive = dialog.findViewById(R.id.dialogButtonPositive);
        buttonPositive.setText(context.getString(R.string.ace));
        buttonPositive.setTextColor(context.getColor(R.color.text_color_button));
        buttonPositive.setOnClickListener(view -> {
            // The stored value comes from a boolean resource, not a literal, and apply writes it
            // asynchronously; acceptedTPPSA runs only after the dialog is dismissed.
            pref.edit().putBoolean(Settings.getTPPSAKey(context), context.getResources().getBoolean(R.bool.tppsa_accepted)).apply();
            dialog.dismiss();
            tppsaInterface.acceptedTPPSA();
        });
        MaterialButton buttonNegative = dialog.findViewById(R.id.dialogButtonNegative);
        buttonNegative.setText(context.getString(R.string.rec));
        buttonNegative.setTextColor(context.getColor(R.color.text_color_button));
        buttonNegative.setOnClickListener(view -> {
            // Dismissing comes before the callback here too, and nothing is written to the
            // preferences.
            dialog.dismiss();
            tppsaInterface.recusedTPPSA();
        });
        // getWindow must not be null here, and the animation style is set before show so that it
        // applies to the opening.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }
}
