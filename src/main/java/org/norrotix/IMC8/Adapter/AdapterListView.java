/*
 * Shows a list of ItemListView entries as rows with a left icon, a title and a check icon. Rows
 * are reused: each new row stores an ItemHolder in its tag, so later calls skip the view lookups
 * and only rebind data.
 */
package org.norrotix.IMC8.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.norrotix.IMC8.Model.ItemListView;
import org.norrotix.IMC8.R;

public class AdapterListView extends BaseAdapter {
    ArrayList<ItemListView> arrayList;
    LayoutInflater layoutInflater;
    Context ctx;

    /**
     * Keeps the caller's list rather than a copy, so changes made to it later show up the next
     * time rows are drawn.
     */
    public AdapterListView(Context ctx, ArrayList<ItemListView> list) {
        this.arrayList = list;
        layoutInflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public ItemListView getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        // A null convertView means no row is free for reuse. Inflate a new one and cache its three
        // child views in a holder kept as the row's tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item, null);

            holder = new ItemHolder();
            holder.icIcon = convertView.findViewById(R.id.icon_view);
            holder.tvTitle = convertView.findViewById(R.id.text_view);
            holder.icChecked = convertView.findViewById(R.id.iconChecked);

            convertView.setTag(holder);

        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // Every bind sets all three views, so nothing from the item that last used this row stays
        // on screen.
        ItemListView currentItem = arrayList.get(position);

        holder.icIcon.setImageResource(currentItem.getIcon());
        holder.tvTitle.setText(currentItem.getTitle());
        holder.icChecked.setImageResource(currentItem.getIconChecked());

        return convertView;
    }

    private static class ItemHolder {
        TextView tvTitle;
        ImageView icIcon;
        ImageView icChecked;
    }
}
