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
 * Loads one interstitial when constructed. The ad becomes usable only after the asynchronous load
 * returns.
 */
public class InterstitialAds {
    private InterstitialAd interstitialAds;
    private final AppCompatActivity activities;
    private final AdsInterface interfaces;

    public InterstitialAds(AppCompatActivity appcomp, String id, AdsInterface result) {
        activities = appcomp;
        interfaces = result;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(appcomp, id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Until this runs, isInterstitial is false and showInterstitial takes the fallback
                // path.
                interstitialAds = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        result.adsClose();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        result.adsClose();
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
        return interstitialAds != null;
    }

    public void showInterstitial() {
        if (interstitialAds != null) {
            interstitialAds.show(activities);
        } else {
            // No ad is loaded, so the caller is told it closed and is then asked to reload.
            interfaces.adsClose();
            interfaces.adsReload();
        }
    }
}
