package org.norrotix.IMC8.App;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import org.norrotix.IMC8.Settings.Settings;

/**
 * Launcher without a layout. It opens the result screen once user data was saved, otherwise the
 * data form in CREATE mode, and then closes itself.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Settings.getDataKey(this), Settings.getDataDefault(this))) {
            startActivity(new Intent(this, AppActivity.class));
        } else {
            startActivity(new Intent(this, DataActivity.class).putExtra("DATA", "CREATE"));
        }
        finish();
    }
}
