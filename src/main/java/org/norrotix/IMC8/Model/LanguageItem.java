package org.norrotix.IMC8.Model;

/**
 * One language row: the shown name, its code and whether it is the stored language.
 */
public class LanguageItem {
    private final String language, code;
    private final boolean isSelected;

    public LanguageItem(String language, String code, boolean isSelected) {
        this.language = language;
        this.code = code;
        this.isSelected = isSelected;
    }

    public String getLanguage() {
        return language;
    }

    public String getCode() {
        return code;
    }

    public boolean getIsSelected() {
        return isSelected;
    }
}
