// Stand-in for the Google Mobile Ads SDK class AdListener (no ad service here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
