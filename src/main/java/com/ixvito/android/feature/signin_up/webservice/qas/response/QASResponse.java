package com.ixvito.android.feature.signin_up.webservice.qas.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an e-mail check. The certainty is one of "verified", "unknown", "disposable" or a
 * value that marks the address as not deliverable.
 */
public class QASResponse {

    @SerializedName("certainty")
    private String certainty;

    public String getCertainty() {
        return certainty;
    }
}
