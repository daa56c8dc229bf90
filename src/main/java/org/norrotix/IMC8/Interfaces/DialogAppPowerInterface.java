package org.norrotix.IMC8.Interfaces;

/**
 * Called when the user confirms closing in DialogAppPower.
 */
public interface DialogAppPowerInterface {
    void onPower();
}
