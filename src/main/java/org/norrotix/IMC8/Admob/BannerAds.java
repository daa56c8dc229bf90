/*
 * Places an adaptive banner in a frame and sizes it from the current screen width.
 */
package org.norrotix.IMC8.Admob;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAds {

    /**
     * Any earlier views in the frame are removed first, so the frame holds only this banner. The
     * load starts before the listener is attached; a failure then hides the whole frame.
     */
    public BannerAds(AppCompatActivity activity, FrameLayout frame, String id, AdSize adSize) {
        AdView adView = new AdView(activity);

        adView.setAdUnitId(id);

        adView.setAdSize(adSize);
        frame.removeAllViews();
        frame.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                frame.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The width starts from the display metrics, and on API 30 and later the current window bounds
     * are used instead. It is then turned into dp, for example 1080 px / 2.75 density = 392 dp
     * after truncation.
     */
    public static AdSize getAdSize(AppCompatActivity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float adWidthPixel = displayMetrics.widthPixels;

        float density = displayMetrics.density;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            adWidthPixel = windowMetrics.getBounds().width();
        }

        int adWidth = (int) (adWidthPixel / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
