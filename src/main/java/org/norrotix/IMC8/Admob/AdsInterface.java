/*
 * Callbacks an ad uses to tell its screen to reload or close.
 */
package org.norrotix.IMC8.Admob;

public interface AdsInterface {
    void adsReload();

    void adsClose();
}
