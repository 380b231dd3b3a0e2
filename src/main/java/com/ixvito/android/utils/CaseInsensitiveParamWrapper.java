package com.ixvito.android.utils;

import android.net.Uri;

/**
 * Reads the query parameters of a link whatever the case of their names, so "couponId",
 * "couponid" and "COUPONID" are the same parameter.
 */
public class CaseInsensitiveParamWrapper {

    private final Uri mUri;

    public CaseInsensitiveParamWrapper(Uri uri) {
        mUri = uri;
    }

    /**
     * The decoded value of the first parameter whose name matches, or null when there is none.
     */
    public String getQueryParameter(String name) {
        for (String parameterName : mUri.getQueryParameterNames()) {
            if (parameterName.equalsIgnoreCase(name)) {
                return mUri.getQueryParameter(parameterName);
            }
        }
        return null;
    }
}
