package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one mailing the customer can subscribe to. The app reads none of it: it keeps the
 * list as the server sent it and sends it back unchanged with a communication update.
 */
public class Subscription {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("subscribed")
    private boolean subscribed;
}
