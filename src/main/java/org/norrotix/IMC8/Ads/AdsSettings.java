/*
 * Global switch that makes Ids return its debug ad strings.
 */
package org.norrotix.IMC8.Ads;

public class AdsSettings {

    public static boolean isDebug = false;
}
