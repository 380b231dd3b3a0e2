package com.ixvito.android.utils;

import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;

/**
 * Reads form fields the same way everywhere.
 */
public class Common {

    /**
     * The field's text without leading and trailing spaces.
     */
    public static String getTextFromEditText(SVTextFieldB2C textField) {
        return textField.getEditText().getText().toString().trim();
    }

    /**
     * Only the digits of the field's text, e.g. "(123) 456-7890" gives "1234567890".
     */
    public static String getNumberFromString(SVTextFieldB2C textField) {
        return getTextFromEditText(textField).replaceAll("[^0-9]", "");
    }
}
