/*
 * Binds LanguageItem entries into checkable rows and reports a tap as the tapped item's language
 * code through LanguageInterface. Each row shows the language name and a checkbox icon chosen from
 * getIsSelected. A null entry hides the row's clickable layout instead of binding it. The adapter
 * reads the caller's list directly and does not change selection itself.
 */
package org.norrotix.IMC8.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norrotix.IMC8.Interfaces.LanguageInterface;
import org.norrotix.IMC8.Model.LanguageItem;
import org.norrotix.IMC8.R;

public class RecyclerViewLanguageAdapter extends RecyclerView.Adapter<RecyclerViewLanguageHolder> {

    List<LanguageItem> listLanguage;
    Context ctx;
    LanguageInterface languageInterface;

    public RecyclerViewLanguageAdapter(Context context, List<LanguageItem> list, LanguageInterface languageInterface) {
        this.listLanguage = list;
        this.ctx = context;
        this.languageInterface = languageInterface;
    }

    @NonNull
    @Override
    public RecyclerViewLanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_check, parent, false);
        return new RecyclerViewLanguageHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewLanguageHolder holder, @SuppressLint("RecyclerView") int position) {

        // The null check reads by layout position, while the text, click and check binding below
        // use the bound position argument.
        final int pos = holder.getLayoutPosition();

        LanguageItem itemLanguage = listLanguage.get(pos);

        if (itemLanguage != null) {
            // A recycled row may have been hidden for a null entry.
            holder.getClickItem().setVisibility(View.VISIBLE);
            holder.getTitle().setText(listLanguage.get(position).getLanguage());

            // The lambda captures the position at bind time, so the row must be bound again if
            // items move.
            holder.getClickItem().setOnClickListener(v -> getItemClicked(position));

            setChecked(holder, position);

        } else {
            holder.getClickItem().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return listLanguage != null ? listLanguage.size() : 0;
    }

    //SET CHECKED ITEM TRUE OR FALSE
    public void setChecked(RecyclerViewLanguageHolder holder, int position) {

        // A selected item gets the outlined checkbox drawable. Any other item gets the blank one.
        if (listLanguage.get(position).getIsSelected()) {
            holder.getChecked().setImageResource(R.drawable.checkbox_outline);
        } else {
            holder.getChecked().setImageResource(R.drawable.checkbox_blank_outline);
        }
    }

    public void getItemClicked(int position) {
        // Sends only the language code. What gets selected is decided by the LanguageInterface
        // receiver.
        languageInterface.languageSelected(listLanguage.get(position).getCode());
    }
}
