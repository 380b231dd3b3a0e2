package com.ixvito.android.feature.myaccount.webservice.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a password change; the server refuses it when the current password is wrong.
 */
public class ChangePasswordRequestBody {

    @SerializedName("currentPassword")
    private String currentPassword;
    @SerializedName("newPassword")
    private String newPassword;

    public ChangePasswordRequestBody(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
