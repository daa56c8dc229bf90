/*
 * Returns the ad unit string for each ad slot. Every getter checks AdsSettings.isDebug at call
 * time, so a change to the flag affects later calls. In debug, the two native getters return the
 * same string and so do the two banner getters.
 */
package org.norrotix.IMC8.Admob;

import org.norrotix.IMC8.Ads.AdsSettings;

public class Ids {

    public Ids() {
    }
    public static String getNativeDataBottom() {
        if (AdsSettings.isDebug) {
            return "ca-app-pub-3940256099942544/2247696110";
        } else {
            return "YOUR_NATIVE_DATA_BOTTOM_AD_UNIT_ID";
        }
    }

    public static String getNativeHome() {
        if (AdsSettings.isDebug) {
            return "ca-app-pub-3940256099942544/2247696110";
        } else {
            return "YOUR_NATIVE_HOME_AD_UNIT_ID";
        }
    }

    public static String getBannerDataCenter() {
        if (AdsSettings.isDebug) {
            return "ca-app-pub-3940256099942544/9214589741";
        } else {
            return "YOUR_BANNER_DATA_CENTER_AD_UNIT_ID";
        }
    }

    public static String getInterstitialData() {
        if (AdsSettings.isDebug) {
            return "ca-app-pub-3940256099942544/1033173712";
        } else {
            return "YOUR_INTERSTITIAL_DATA_AD_UNIT_ID";
        }

    }

    public static String getBannerHomeCenter() {
        if (AdsSettings.isDebug) {
            return "ca-app-pub-3940256099942544/9214589741";
        } else {
            return "YOUR_BANNER_HOME_CENTER_AD_UNIT_ID";
        }
    }
}
