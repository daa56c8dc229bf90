package org.norrotix.IMC8.Model;

/**
 * One row of AdapterListView: a title, its icon and the check icon shown beside it.
 */
public class ItemListView {
    private final String title;
    private final int icon, iconChecked;

    public ItemListView(String title, int icon, int iconChecked) {
        this.title = title;
        this.icon = icon;
        this.iconChecked = iconChecked;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconChecked() {
        return iconChecked;
    }
}
