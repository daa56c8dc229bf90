/*
 * Holds the title text, check icon and clickable layout of one language row, so the adapter binds
 * data without searching the view tree again.
 */
package org.norrotix.IMC8.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import org.norrotix.IMC8.R;

/**
 * Looks up the row's child views once and returns them.
 */
public class RecyclerViewLanguageHolder extends RecyclerView.ViewHolder {

    private final MaterialTextView title;
    private final ImageView checked;
    private final View views;
    private final RelativeLayout relativeLayout;

    /**
     * The ids must exist in recyclerview_item_check; otherwise the matching getter returns null
     * and binding fails.
     */
    public RecyclerViewLanguageHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tvTitle);
        checked = itemView.findViewById(R.id.checked);
        relativeLayout = itemView.findViewById(R.id.itemRecyclerView);
        views = itemView;
    }

    public MaterialTextView getTitle() {
        return title;
    }

    public ImageView getChecked() {
        return checked;
    }

    public RelativeLayout getClickItem() {
        return relativeLayout;
    }

    public View getView() {
        return views;
    }
}
