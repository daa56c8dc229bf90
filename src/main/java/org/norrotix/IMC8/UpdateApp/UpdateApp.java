package org.norrotix.IMC8.UpdateApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.norrotix.IMC8.R;
import org.norrotix.IMC8.Settings.Settings;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Downloads an XML feed off the main thread and stores a version string under the update key,
 * then runs the given check on the main thread.
 */
public class UpdateApp extends AsyncTask<String, Void, List<Update>> {
    private Context ctx;
    private Runnable checked;

    public UpdateApp(Context context, Runnable checked){
        ctx = context;
        this.checked = checked;
    }
    @Override
    protected List<Update> doInBackground(String... urls) {
        try {
            // Only the first URL is read. Calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException here.
            return loadXmlFromNetwork(urls[0]);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
            // On a network or parse failure the installed version is stored. The null result makes
            // onPostExecute store the same value again.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(Settings.getUpdateAppKey(ctx), ctx.getString(R.string.version)).apply();
            return null;
        }
    }


    @Override
    protected void onPostExecute(List<Update> updates) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        if (updates != null && !updates.isEmpty()) {
            // Only the first entry is read. A feed without entries stores the installed version.
            sharedPreferences.edit().putString(Settings.getUpdateAppKey(ctx), updates.get(0).updateVersion).apply();
        } else {
            sharedPreferences.edit().putString(Settings.getUpdateAppKey(ctx), ctx.getString(R.string.version)).apply();
        }
        checked.run();
    }

    private List<Update> loadXmlFromNetwork(String urlString) throws XmlPullParserException, IOException {
        InputStream stream = null;
        StackOverflowXmlParser stackOverflowXmlParser = new StackOverflowXmlParser();
        List<Update> entries;
        try {
            stream = downloadUrl(urlString);
            entries = stackOverflowXmlParser.parse(stream);

        }finally {
            // The stream stays null when downloadUrl threw. The finally block still closes a
            // stream opened before a parse failure.
            if (stream != null) {
                stream.close();
            }
        }
        return entries;
    }
    // Given a string representation of a URL, sets up a connection and gets
    // an input stream.
    private InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // A 10 s read or 15 s connect timeout throws SocketTimeoutException, an IOException that
        // doInBackground catches.
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        return conn.getInputStream();
    }

}
