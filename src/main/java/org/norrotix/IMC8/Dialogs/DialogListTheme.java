/*
 * Shows the theme picker with three fixed rows: light, dark and default. Each row is labelled with
 * its localized string and carries a check icon when it matches the saved theme. A click maps the
 * row's title back to a theme value, applies it through Themes.applyTheme, saves it under the
 * theme key and closes the dialog. The two static helpers translate between the stored theme
 * values from Settings and the displayed labels, so rows are identified by their visible text
 * rather than by position.
 */
package org.norrotix.IMC8.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Objects;

import org.norrotix.IMC8.Adapter.AdapterListView;
import org.norrotix.IMC8.Model.ItemListView;
import org.norrotix.IMC8.R;
import org.norrotix.IMC8.Settings.Settings;
import org.norrotix.IMC8.Themes.Themes;

public class DialogListTheme {

    public DialogListTheme(Context ctx) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_themes);
        LinearLayout linearLayout = dialog.findViewById(R.id.dialogBarra);
        linearLayout.setBackgroundResource(R.drawable.app_bar_bg);
        ImageView icon = dialog.findViewById(R.id.dialogIcon);
        icon.setImageResource(R.drawable.theme_light_dark_white);
        TextView title = dialog.findViewById(R.id.dialogTitle);
        title.setText(ctx.getResources().getString(R.string.tem));
        title.setTextColor(ctx.getColor(R.color.text_color_white));
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String temaSelecionado = pref.getString(Settings.getAppThemeKey(ctx), Settings.getAppThemeDefault(ctx));
        String temaLight = ctx.getResources().getString(R.string.cla);
        String temaDark = ctx.getResources().getString(R.string.esc);
        String temaPadrao = ctx.getResources().getString(R.string.tem_pad);
        // Each row gets its icon from getIconCheck. For example, a saved light value gives the
        // check only to the row titled with R.string.cla, and the other two rows get the
        // transparent icon.
        ItemListView claro = new ItemListView(temaLight, R.drawable.brightness_7, getIconCheck(ctx, temaSelecionado, temaLight));
        ItemListView escuro = new ItemListView(temaDark, R.drawable.brightness_2, getIconCheck(ctx, temaSelecionado, temaDark));
        ItemListView padrao = new ItemListView(temaPadrao, R.drawable.brightness_4, getIconCheck(ctx, temaSelecionado, temaPadrao));
        ArrayList<ItemListView> listThemes = new ArrayList<>();
        listThemes.add(claro);
        listThemes.add(escuro);
        listThemes.add(padrao);
        AdapterListView adapterListView = new AdapterListView(ctx, listThemes);
        ListView listView = dialog.findViewById(R.id.dialogList);
        listView.setAdapter(adapterListView);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The row is identified by its displayed title, so getTheme must compare against the
            // same localized strings that were used to build the rows.
            String temaClicado = adapterListView.getItem(position).getTitle();
            String temaEscolhido = getTheme(ctx, temaClicado);
            // Both applying and saving use the mapped Settings value, not the label. The same
            // value is therefore what AppApplication reads and reapplies on the next start.
            Themes.applyTheme(ctx, temaEscolhido);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(Settings.getAppThemeKey(ctx), temaEscolhido);
            editor.apply();
            dialog.dismiss();
        });
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * The reverse of the labels used above. The light label maps to the light value and the dark
     * label to the dark value. Any other text, including the default label, maps to the default
     * value.
     */
    public static String getTheme(Context context, String theme) {
        if (theme.equals(context.getResources().getString(R.string.cla)))
            return Settings.getAppThemeLight(context);
        else if (theme.equals(context.getResources().getString(R.string.esc)))
            return Settings.getAppThemeDark(context);
        else
            return Settings.getAppThemeDefault(context);
    }

    /**
     * Returns the filled check only when the saved value and the option label belong to the same
     * theme. Every mismatch, including a saved value equal to none of the three, yields the
     * transparent icon.
     */
    public static int getIconCheck(Context context, String temaAtual, String temaOption) {
        if (temaAtual.equals(Settings.getAppThemeLight(context)) && temaOption.equals(context.getResources().getString(R.string.cla))) {
            return R.drawable.round_check_24;
        }
        else if (temaAtual.equals(Settings.getAppThemeDark(context)) && temaOption.equals(context.getResources().getString(R.string.esc))) {
            return R.drawable.round_check_24;
        }
        else if (temaAtual.equals(Settings.getAppThemeDefault(context)) && temaOption.equals(context.getResources().getString(R.string.tem_pad))) {
            return R.drawable.round_check_24;
        }
        else {
            return R.drawable.round_check_transparent_24;
        }
    }
}
