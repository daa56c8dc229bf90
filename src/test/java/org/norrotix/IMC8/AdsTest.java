/*
 * Checks under Robolectric that the form and result screens both lay out their two ad frames and
 * that both frames end up hidden once the ad loads have run and failed. The form is created first
 * and checked again only after the result screen has started and its queued work has had time to
 * run.
 */
package org.norrotix.IMC8;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.norrotix.IMC8.TestSupport.app;
import static org.norrotix.IMC8.TestSupport.idle;
import static org.norrotix.IMC8.TestSupport.prefs;
import static org.norrotix.IMC8.TestSupport.saveUser;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrotix.IMC8.App.AppActivity;
import org.norrotix.IMC8.App.DataActivity;
import org.norrotix.IMC8.Application.AppApplication;
import org.norrotix.IMC8.Settings.Settings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads: the frames are laid out and a failed load hides them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The app starts; the form and the result screen open with ad frames, which the failed loads hide. */
    @Test
    public void failedAdsHideTheirFrames() {
        assertTrue(app() instanceof AppApplication);
        // Only create() is run, and the frames are read straight away, while they are still
        // visible.
        Activity form = Robolectric.buildActivity(DataActivity.class,
                new Intent(app(), DataActivity.class).putExtra("DATA", "CREATE")).create().get();
        assertEquals(VISIBLE, form.findViewById(R.id.frame_ad_center).getVisibility());
        assertEquals(VISIBLE, form.findViewById(R.id.frame_ad_space).getVisibility());
        saveUser("Ana", "30", "1.75", "70", "FALSE", "", "FEMININE");
        // The automatic-update preference is turned off before the result screen starts, so its
        // update check stays out of this test.
        prefs().edit().putBoolean(Settings.getUpdateAppAutomaticKey(app()), false).commit();
        Activity result = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(0);
        for (Activity a : new Activity[]{form, result}) {
            assertEquals(GONE, a.findViewById(R.id.frame_ad_center).getVisibility());
            assertEquals(GONE, a.findViewById(R.id.frame_ad_space).getVisibility());
        }
    }
}
