/*
 * Requests one native ad for the given unit as soon as the object is built. On success it inflates
 * the ad layout, fills headline, body and call to action from the ad, registers those views with
 * the NativeAdView and replaces whatever the frame held. A failed load only hides the frame.
 */
package org.norrotix.IMC8.Admob;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.norrotix.IMC8.R;

/**
 * Loads one native ad into the frame, binding its headline, body and call to action. A failed
 * load hides the whole frame.
 */
public class NativeAds {

    public NativeAds(AppCompatActivity activity, FrameLayout frame, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> {
                    // Inflated with the frame as parent for layout parameters but not attached,
                    // because the frame is cleared and the view is added below.
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, frame, false);
                    MaterialTextView headline = adView.findViewById(R.id.ad_headline);
                    MaterialTextView body = adView.findViewById(R.id.ad_body);
                    MaterialButton callToAction = adView.findViewById(R.id.ad_call_to_action);
                    headline.setText(nativeAd.getHeadline());
                    body.setText(nativeAd.getBody());
                    callToAction.setText(nativeAd.getCallToAction());
                    adView.setHeadlineView(headline);
                    adView.setBodyView(body);
                    adView.setCallToActionView(callToAction);
                    adView.setNativeAd(nativeAd);
                    // Clearing first keeps at most one ad view in the frame.
                    frame.removeAllViews();
                    frame.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The frame is hidden without being cleared, and no code shown here makes
                        // it visible again.
                        frame.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
