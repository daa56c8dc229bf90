/*
 * Checks which screen the manifest's launcher activity starts, first with no saved user and then
 * after one is saved. The helper loads the launcher class by the name in the launch intent,
 * expects it to finish at once, and returns the intent it started; the saved user stays for the
 * second launch, so the order matters.
 */
package org.norrotix.IMC8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.norrotix.IMC8.TestSupport.app;
import static org.norrotix.IMC8.TestSupport.saveUser;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrotix.IMC8.App.AppActivity;
import org.norrotix.IMC8.App.DataActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the manifest's launcher opens the data form on a first run, the result screen after. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app as the home screen does and returns the screen the launcher opened. */
    static Intent launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // asSubclass fails with ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // The launcher only routes, so it must be finishing once setup returns.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheFormFirstAndTheResultScreenOnceDataIsSaved() throws Exception {
        Intent first = launch();
        assertEquals(DataActivity.class.getName(), first.getComponent().getClassName());
        // The form is opened with DATA set to CREATE.
        assertEquals("CREATE", first.getStringExtra("DATA"));

        // Writes the row and the data flag, which together make the next launch pick the result
        // screen.
        saveUser("Ana", "30", "1.75", "70", "FALSE", "", "FEMININE");
        Intent next = launch();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }
}
