package org.norrotix.IMC8.Interfaces;

/**
 * Receives the "min - max" weight range found by AverageWeight.
 */
public interface AverageWeightInterface {
    void onAverageWeight(String result);
}
