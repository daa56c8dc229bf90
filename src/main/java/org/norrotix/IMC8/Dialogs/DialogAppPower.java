/*
 * Builds and shows a confirmation dialog for closing the app, on the shared toolbar-and-text
 * layout. The bar holds a power icon and a title, followed by an explanatory text and yes and no
 * buttons. Only the positive button calls onPower on the supplied interface before dismissing. The
 * negative button and cancelling with back just dismiss, so the caller hears nothing in those
 * cases.
 */
package org.norrotix.IMC8.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import org.norrotix.IMC8.Interfaces.DialogAppPowerInterface;
import org.norrotix.IMC8.R;

public class DialogAppPower {

    /**
     * All of the work happens in the constructor: creating the object shows the dialog, and no
     * reference to the dialog is kept.
     */
    public DialogAppPower(Context ctx, DialogAppPowerInterface appPowerInterface) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_toolbar_text_buttons);
        LinearLayoutCompat linearLayoutCompat = dialog.findViewById(R.id.dialogBarra);
        linearLayoutCompat.setBackgroundResource(R.drawable.app_bar_bg);
        ImageView icon = dialog.findViewById(R.id.dialogIcon);
        icon.setImageResource(R.drawable.round_power_settings_new_24);
        MaterialTextView title = dialog.findViewById(R.id.dialogTitle);
        title.setText(ctx.getResources().getString(R.string.fec_app));
        title.setTextColor(ctx.getColor(R.color.text_color_white));
        MaterialTextView texto = dialog.findViewById(R.id.dialogText);
        texto.setText(ctx.getResources().getString(R.string.fec_app_text));
        texto.setTextColor(ctx.getColor(R.color.text_color_black));
        MaterialButton buttonPositive = dialog.findViewById(R.id.dialogButtonPositive);
        buttonPositive.setText(ctx.getResources().getString(R.string.sim));
        buttonPositive.setTextColor(ctx.getColor(R.color.text_color_button));
        // onPower runs before dismiss, so the caller acts while the dialog is still attached.
        buttonPositive.setOnClickListener(view -> {
            appPowerInterface.onPower();
            dialog.dismiss();
        });
        MaterialButton buttonNegative = dialog.findViewById(R.id.dialogButtonNegative);
        buttonNegative.setText(ctx.getResources().getString(R.string.nao));
        buttonNegative.setTextColor(ctx.getColor(R.color.text_color_button));
        buttonNegative.setOnClickListener(view -> dialog.dismiss());
        // The window animation is set before show so that it applies to the opening transition.
        // requireNonNull fails at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

}
