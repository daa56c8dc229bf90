/*
 * Builds, shows and holds a single non-cancelable dialog. setText changes its message while it is
 * open and onFinish dismisses it, so callers must keep the instance until their work ends.
 */
package org.norrotix.IMC8.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import org.norrotix.IMC8.R;

/**
 * Spinning progress dialog with a message. The constructor shows it, and the user cannot close
 * it; onFinish does.
 */
public class DialogProgressCircle {
    private final Dialog dialog;
    private final MaterialTextView text;

    public DialogProgressCircle(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_progress_circle);
        text = dialog.findViewById(R.id.dialogText);
        // getWindow must not be null here, and the animation style is set before show so that it
        // applies to the opening.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public void setText(String message) {
        text.setText(message);
    }

    public void onFinish() {
        dialog.dismiss();
    }
}
