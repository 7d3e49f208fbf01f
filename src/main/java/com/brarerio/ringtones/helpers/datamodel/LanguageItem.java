/*
 * Value type for one language entry: a code, a display name, an int flag value and a mutable
 * selection state, with equality, hashing and text forms over all four fields.
 */
package com.brarerio.ringtones.helpers.datamodel;

import java.util.Objects;

public final class LanguageItem {
    public final String languageCode;
    public final String languageName;
    public final int countryFlag;

    /**
     * Changing isSelected changes equals and hashCode, so an item held in a hash-based set or map
     * must not be toggled while it is stored there.
     */
    public boolean isSelected;

    public LanguageItem(String languageCode, String languageName, int countryFlag) {
        this.languageCode = languageCode;
        this.languageName = languageName;
        this.countryFlag = countryFlag;
        this.isSelected = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageItem)) {
            return false;
        }
        LanguageItem languageItem = (LanguageItem) obj;
        return Objects.equals(this.languageCode, languageItem.languageCode)
                && Objects.equals(this.languageName, languageItem.languageName)
                && this.countryFlag == languageItem.countryFlag
                && this.isSelected == languageItem.isSelected;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which accepts nulls through Objects.equals, this calls hashCode on both
        // strings, so each must be non-null.
        return ((((((this.languageCode.hashCode() * 31) + this.languageName.hashCode()) * 31) + this.countryFlag) * 31) + (this.isSelected
                ? 1 : 0));
    }

    @Override
    public final String toString() {
        return "LanguageItem(languageCode=" + this.languageCode + ", languageName=" + this.languageName + ", countryFlag="
                + this.countryFlag + ", isSelected=" + this.isSelected + ")";
    }
}
