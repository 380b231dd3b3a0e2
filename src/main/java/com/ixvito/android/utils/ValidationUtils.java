package com.ixvito.android.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * The rules the sign-up, profile, password and phone forms check their input against.
 */
public class ValidationUtils {

    private static final int PASSWORD_MIN_LENGTH = 8;
    private static final int PASSWORD_MAX_LENGTH = 20;
    private static final int PHONE_NUMBER_LENGTH = 10;

    private static final Pattern ONLY_NUMBER = Pattern.compile("^[0-9]+$");
    private static final Pattern ZIP = Pattern.compile("^[0-9]{5}$");
    // Digits with the characters a formatted number holds, e.g. "(123) 456-7890".
    private static final Pattern PHONE_NUMERIC = Pattern.compile("^[0-9() -]+$");
    // Letters, with the spaces, apostrophes, hyphens and periods of names such as "O'Neil" or
    // "St. Louis"; at least one letter.
    private static final Pattern ALPHA = Pattern.compile("^(?=.*\\p{L})[\\p{L} .'-]+$");
    // Letters and digits with the punctuation of street addresses, e.g. "12 Main St., Apt #4".
    private static final Pattern ADDRESS = Pattern.compile("^(?=.*[\\p{L}0-9])[\\p{L}0-9 #.,'/-]+$");
    // At least one letter and one digit, and no spaces.
    private static final Pattern PASSWORD_INPUT = Pattern.compile("^(?=.*\\p{L})(?=.*[0-9])\\S+$");

    /**
     * True for null and for text of spaces only.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean validateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean validateOnlyNumber(String value) {
        return value != null && ONLY_NUMBER.matcher(value).matches();
    }

    /**
     * Exactly five digits.
     */
    public static boolean validateZip(String zip) {
        return zip != null && ZIP.matcher(zip).matches();
    }

    /**
     * Exactly ten digits.
     */
    public static boolean validateCompletePhoneNumber(String phoneNumber) {
        return validateOnlyNumber(phoneNumber) && validatePhoneNumberLength(phoneNumber);
    }

    /**
     * For the digits already taken from the field: ten of them.
     */
    public static boolean validatePhoneNumberLength(String phoneNumber) {
        return phoneNumber != null && phoneNumber.length() == PHONE_NUMBER_LENGTH;
    }

    /**
     * For the raw field text: digits, optionally formatted with parentheses, spaces and hyphens.
     */
    public static boolean isValidPhoneNumeric(String phoneNumber) {
        return phoneNumber != null && PHONE_NUMERIC.matcher(phoneNumber).matches();
    }

    public static boolean isAlpha(String value) {
        return value != null && ALPHA.matcher(value).matches();
    }

    public static boolean validateAddress(String address) {
        return address != null && ADDRESS.matcher(address).matches();
    }

    /**
     * Eight to twenty characters.
     */
    public static boolean validatePasswordLength(String password) {
        return password != null && password.length() >= PASSWORD_MIN_LENGTH && password.length() <= PASSWORD_MAX_LENGTH;
    }

    /**
     * At least one letter and one number, and no spaces.
     */
    public static boolean validatePasswordInput(String password) {
        return password != null && PASSWORD_INPUT.matcher(password).matches();
    }
}
