package org.norrotix.IMC8.Settings;

/**
 * Height threshold in metres. A typed height at or above it is taken as centimetres.
 */
public class HeightNormal {

    public static double getHeightNormal() {
        return 3.0;
    }
}
