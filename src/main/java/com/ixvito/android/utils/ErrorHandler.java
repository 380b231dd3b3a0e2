/*
 * Validates contact-form fields held in SVTextFieldB2C views, each static check reading the
 * field's text through Common.getTextFromEditText and testing it with ValidationUtils. On failure
 * a check puts its row into message-bar mode 0 with a string resource looked up through the
 * Context, turns on the field's error highlight and returns false. A passing check leaves the row
 * as it was, except isValidPhoneNumber, which resets the row itself; after the other checks pass,
 * callers clear an earlier error with removeErrorMode. Email and zip are required, while phone,
 * city and address accept empty text.
 */
package com.ixvito.android.utils;

import android.content.Context;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;

/**
 * Utility class for handling errors across the app Things placed here are reusables methods for checking certain cases against user input and returning a boolean based the result. When a check fails an error message is shown on the form row and the text field is highlighted
 */

public class ErrorHandler {
    /**
     * Field codes 1 to 8, one per form field, each value distinct; the numbers do not follow field
     * order, for example zip is 6 and last name 7.
     */
    public static final int ERROR_PHONE_NUMBER = 1;
    public static final int ERROR_FIRST_NAME = 2;
    public static final int ERROR_ADDRESS = 3;
    public static final int ERROR_CITY = 4;
    public static final int ERROR_STATE = 5;
    public static final int ERROR_ZIP = 6;
    public static final int ERROR_LAST_NAME = 7;
    public static final int ERROR_EMAIL_ADDRESS = 8;

    /**
     * Checks run in a fixed order, so a field with several problems shows only the first one:
     * empty text passes, then the length of the value from Common.getNumberFromString is tested,
     * then the raw text must pass isValidPhoneNumeric.
     */
    public static boolean isValidPhoneNumber(Context context, SVFormRowB2C rowToShowErrorOn, SVTextFieldB2C textFieldErrorShouldHighlight, String emptyAreaText) {
        boolean isValid = false;

        //if phone prompt is empty let is be valid
        //if phone number prompt length is wrong then we know it not a valid phone number
        if (ValidationUtils.isEmpty(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            // Empty input is accepted, so the phone number stays optional.
            isValid = true;
        } else if (!ValidationUtils.validatePhoneNumberLength(Common.getNumberFromString(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.error_invalid_phone_number_length));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
        } else if (!ValidationUtils.isValidPhoneNumeric(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.error_invalid_phone_number));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
        } else {
            isValid = true;
        }

        //if is valid phone number has come back true. we know its good.
        if (isValid) {
            rowToShowErrorOn.setMessageBarMode(1);
            rowToShowErrorOn.setMessageBarText(emptyAreaText);
            textFieldErrorShouldHighlight.setShowErrorMode(false);
        }

        return isValid;
    }


    /**
     * Empty text and badly formed text get separate messages; a valid address returns true without
     * touching the row, so an error shown earlier stays until removeErrorMode is called.
     */
    public static boolean isValidEmailAddress(Context context, SVFormRowB2C rowToShowErrorOn, SVTextFieldB2C textFieldErrorShouldHighlight) {

        boolean isValid;
        if (ValidationUtils.isEmpty(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.email_required));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
            isValid = false;
        } else if (!ValidationUtils.validateEmail(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.email_incorrect_format));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
            isValid = false;
        } else {
            isValid = true;
        }


        return isValid;
    }

    /**
     * Only isAlpha is tested, with no empty-text exemption as in isValidCity, so whether a blank
     * name passes depends on ValidationUtils.isAlpha.
     */
    public static boolean isValidFirstName(Context context, SVFormRowB2C rowToShowErrorOn, SVTextFieldB2C textFieldErrorShouldHighlight) {

        if (!ValidationUtils.isAlpha(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.error_invalid_name));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same test and same error_invalid_name message as isValidFirstName, so the two rows cannot be
     * told apart by their text.
     */
    public static boolean isValidLastName(Context context, SVFormRowB2C rowToShowErrorOn, SVTextFieldB2C textFieldErrorShouldHighlight) {

        if (!ValidationUtils.isAlpha(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.error_invalid_name));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empty text passes; only non-empty text that fails isAlpha raises error_invalid_city, so an
     * empty field returns true without isAlpha being called.
     */
    public static boolean isValidCity(Context context, SVFormRowB2C rowToShowErrorOn, SVTextFieldB2C textFieldErrorShouldHighlight) {

        if (!ValidationUtils.isEmpty(Common.getTextFromEditText(textFieldErrorShouldHighlight)) && !ValidationUtils.isAlpha(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.error_invalid_city));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same shape as isValidCity: blank text passes and only non-empty text is checked with
     * validateAddress.
     */
    public static boolean isValidAddress(Context context, SVFormRowB2C rowToShowErrorOn, SVTextFieldB2C textFieldErrorShouldHighlight) {

        if (!ValidationUtils.isEmpty(Common.getTextFromEditText(textFieldErrorShouldHighlight)) && !ValidationUtils.validateAddress(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.error_invalid_address));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Zip is required: empty text raises zip_code_Required before validateZip is called, and text
     * failing validateZip gets zip_code_5_digits.
     */
    public static boolean isValidZipCode(Context context, SVFormRowB2C rowToShowErrorOn, SVTextFieldB2C textFieldErrorShouldHighlight) {

        boolean isValid;
        if (ValidationUtils.isEmpty(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.zip_code_Required));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
            isValid = false;
        } else if (!ValidationUtils.validateZip(Common.getTextFromEditText(textFieldErrorShouldHighlight))) {
            rowToShowErrorOn.setMessageBarMode(0);
            rowToShowErrorOn.setMessageBarText(context.getString(R.string.zip_code_5_digits));
            textFieldErrorShouldHighlight.setShowErrorMode(true);
            isValid = false;
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Undoes what a failing check set: mode 1, a single-space message and no field highlight; it
     * takes no text to show, so the row's normal message is replaced by the space.
     */
    public static void removeErrorMode(SVFormRowB2C rowErrorIsOn, SVTextFieldB2C sourceOfError) {

        rowErrorIsOn.setMessageBarMode(1);
        rowErrorIsOn.setMessageBarText(" ");
        sourceOfError.setShowErrorMode(false);
    }

}
