/*
 * Turns a status code and the server's message into text for the user; every case, default
 * included, returns the server message when it is non-empty and the fixed generic sentence
 * otherwise, so the code alone never changes the result.
 */
package com.ixvito.android.utils;

import android.text.TextUtils;

public class ErrorMappingUtils {

    private static final String GENERIC_ERROR_MESSAGE = "Sorry, something went wrong! Please try again later.";

    /**
     * Null counts as empty for TextUtils.isEmpty: (404, null) and (404, "") both give
     * GENERIC_ERROR_MESSAGE, while (404, "No store") gives "No store".
     */
    public static String getMessageForErrorCode(int errorCode, String responseErrorMessage) {

        switch (errorCode) {
            case 400: {
                return TextUtils.isEmpty(responseErrorMessage) ? GENERIC_ERROR_MESSAGE : responseErrorMessage;//  Bad Request
            }

            case 401: {
                return TextUtils.isEmpty(responseErrorMessage) ? GENERIC_ERROR_MESSAGE : responseErrorMessage;//  Unauthorized
            }

            case 404: {
                return TextUtils.isEmpty(responseErrorMessage) ? GENERIC_ERROR_MESSAGE : responseErrorMessage;//  Not Found
            }

            case 204: {
                return TextUtils.isEmpty(responseErrorMessage) ? GENERIC_ERROR_MESSAGE : responseErrorMessage;//  204 Success = no results
            }

            case 500: {
                return !TextUtils.isEmpty(responseErrorMessage) ? responseErrorMessage : GENERIC_ERROR_MESSAGE; //  server error
            }

            default: {
                return TextUtils.isEmpty(responseErrorMessage) ? GENERIC_ERROR_MESSAGE : responseErrorMessage;
            }
        }
    }
}
