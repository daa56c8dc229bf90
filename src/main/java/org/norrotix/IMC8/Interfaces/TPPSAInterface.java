package org.norrotix.IMC8.Interfaces;

/**
 * Result of the terms, privacy policy and ads dialog (DialogTPPSA).
 */
public interface TPPSAInterface {
    void acceptedTPPSA();

    void recusedTPPSA();
}
