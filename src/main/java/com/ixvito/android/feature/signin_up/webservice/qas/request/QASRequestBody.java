package com.ixvito.android.feature.signin_up.webservice.qas.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of an e-mail check: the address and how many seconds the check may take.
 */
public class QASRequestBody {

    @SerializedName("email")
    private String email;
    @SerializedName("timeout")
    private String timeout;

    public QASRequestBody(String email, String timeout) {
        this.email = email;
        this.timeout = timeout;
    }
}
