package org.norrotix.IMC8;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.norrotix.IMC8.SQLite.DatabaseNames;
import org.norrotix.IMC8.SQLite.SQLiteData;
import org.norrotix.IMC8.Settings.Settings;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the screen tests. */
public class TestSupport {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Lets the main thread's clock run on by the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until a background task's result has arrived, for 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Stores one user as the data form does, so the launcher opens the result screen. */
    public static void saveUser(String name, String age, String height, String weight, String pregnantMode,
                                String weeksGestation, String gender) {
        new SQLiteData(app(), DatabaseNames.dataUser).insertData(name, age, height, weight, pregnantMode,
                weeksGestation, gender);
        prefs().edit().putBoolean(Settings.getDataKey(app()), Settings.getDataOk(app())).apply();
    }

    /**
     * Serves the stand-in update feed (stubs/update-feed) where R.string.link_update_app points,
     * giving the version passed in.
     */
    public static HttpServer serveFeed(String version) throws IOException {
        return serveFeed(version, 0);
    }

    /** As above, answering after the given delay; a null version serves a feed without entries. */
    public static HttpServer serveFeed(String version, long delayMillis) throws IOException {
        Uri link = Uri.parse(app().getString(R.string.link_update_app));
        byte[] feed = (version == null ? "<feed></feed>" : Files.readString(Paths.get("stubs/update-feed/update.xml"))
                .replaceAll("<version>[^<]*</version>", "<version>" + version + "</version>"))
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", link.getPort()), 0);
        server.createContext(link.getPath(), exchange -> {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        return server;
    }
}
