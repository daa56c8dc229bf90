package org.norrotix.IMC8.Interfaces;

/**
 * Receives the code of the language the user picked.
 */
public interface LanguageInterface {
    void languageSelected(String languageCode);
}
