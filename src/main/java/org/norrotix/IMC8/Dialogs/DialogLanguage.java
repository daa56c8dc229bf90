/*
 * Shows the language picker. It lists two entries from the languages and languages_code arrays,
 * marks the one whose code equals the saved language, and hands the list to
 * RecyclerViewLanguageAdapter with itself as the listener. When a row is picked, languageSelected
 * stores the code in the default preferences, applies it through SetLanguage, forwards it to the
 * caller's LanguageInterface and closes the dialog. The dialog thus sits between the adapter and
 * the caller, talking to both through the same interface.
 */
package org.norrotix.IMC8.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.norrotix.IMC8.Adapter.RecyclerViewLanguageAdapter;
import org.norrotix.IMC8.Interfaces.LanguageInterface;
import org.norrotix.IMC8.Language.SetLanguage;
import org.norrotix.IMC8.Model.LanguageItem;
import org.norrotix.IMC8.R;
import org.norrotix.IMC8.Settings.Settings;

public class DialogLanguage implements LanguageInterface {

    /**
     * These are kept as fields because languageSelected runs later, from the adapter, and needs
     * the context, the dialog, the caller and the preferences.
     */
    Context ctx;
    Dialog dialog;
    LanguageInterface languageInterface;
    SharedPreferences pref;

    public DialogLanguage(Context ctx, LanguageInterface languageInterface) {
        this.ctx = ctx;
        this.languageInterface = languageInterface;
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_check);
        LinearLayoutCompat linearLayoutCompat = dialog.findViewById(R.id.dialogBarra);
        linearLayoutCompat.setBackgroundResource(R.drawable.app_bar_bg);
        ImageView icon = dialog.findViewById(R.id.dialogIcon);
        icon.setImageResource(R.drawable.translate_white);
        MaterialTextView title = dialog.findViewById(R.id.dialogTitle);
        title.setText(ctx.getResources().getString(R.string.idi));
        title.setTextColor(ctx.getColor(R.color.text_color_white));
        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        String idiomaSelecionado = pref.getString(Settings.getLanguageKey(ctx), Settings.getLanguageDefault(ctx));
        String[] idiomas = ctx.getResources().getStringArray(R.array.languages);
        String[] idiomasCodigos = ctx.getResources().getStringArray(R.array.languages_code);
        List<LanguageItem> listaIdiomas = new ArrayList<>();
        // Only the first two entries of each array are used, paired by index. The two arrays must
        // list names and codes in the same order and hold at least two items each.
        listaIdiomas.add(new LanguageItem(idiomas[0], idiomasCodigos[0], isSelected(idiomaSelecionado, idiomasCodigos[0])));
        listaIdiomas.add(new LanguageItem(idiomas[1], idiomasCodigos[1], isSelected(idiomaSelecionado, idiomasCodigos[1])));
        RecyclerView recyclerView = dialog.findViewById(R.id.dialogRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.addItemDecoration(new DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL));
        RecyclerView.Adapter adapter = new RecyclerViewLanguageAdapter(ctx, listaIdiomas, this);
        recyclerView.setAdapter(adapter);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * This is an exact string comparison. A saved value matching neither code leaves both rows
     * unmarked.
     */
    public boolean isSelected(String idiomaSelecionado, String codigo) {
        return idiomaSelecionado.equals(codigo);
    }

    @Override
    public void languageSelected(String languageCode) {
        // apply updates the in-memory preferences immediately, before the disk write finishes, so
        // a read of this key that follows sees the new code.
        pref.edit().putString(Settings.getLanguageKey(ctx), languageCode).apply();
        SetLanguage.setLanguage(ctx);
        // The caller is told only after the language has been saved and applied. SettingsFragment
        // reacts by restarting the app.
        languageInterface.languageSelected(languageCode);
        dialog.dismiss();
    }
}
