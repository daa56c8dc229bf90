package org.norrotix.IMC8.Dialogs;

import android.content.Context;

import org.norrotix.IMC8.R;

/**
 * Shows the app's news (HTML text) in the one-button message dialog. The constructor shows it.
 */
public class DialogNews {

    public DialogNews(Context context) {
        new DialogInfo(context,
                R.drawable.round_new_releases_white_24,
                context.getString(R.string.nov),
                context.getString(R.string.news));
    }
}
