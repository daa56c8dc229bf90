package org.norrotix.IMC8.Admob;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial ad as soon as it is constructed and shows it later when asked.
 */
public class InterstitialAds {
    /**
     * Null until a load succeeds. A failed load leaves it null.
     */
    private InterstitialAd interstitialAd;
    private final AppCompatActivity activity;
    private final AdsInterface adsInterface;

    public InterstitialAds(AppCompatActivity activity, String id, AdsInterface adsInterface) {
        this.activity = activity;
        this.adsInterface = adsInterface;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // Dismissing the ad and failing to show it both end in adsClose, so the caller
                // continues the same way either way.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adsInterface.adsClose();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        adsInterface.adsClose();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });
    }

    public boolean isInterstitial() {
        return interstitialAd != null;
    }

    /**
     * When no ad has loaded yet, the caller gets adsClose and then adsReload. Without that, the
     * caller would wait for a close callback that never comes.
     */
    public void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            adsInterface.adsClose();
            adsInterface.adsReload();
        }
    }
}
