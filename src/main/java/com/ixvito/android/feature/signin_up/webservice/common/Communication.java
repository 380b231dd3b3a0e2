/*
 * Holds a user's contact-consent choices, one boolean per channel plus a list of subscriptions,
 * and Gson maps it to and from JSON using the serialized names.
 */
package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Communication {

    /**
     * Starts as null, and Gson leaves it null when the "subscriptions" key is absent, so readers
     * must handle null as well as an empty list.
     */
    @SerializedName("subscriptions")
    private List<Subscription> subscriptions = null;
    @SerializedName("acceptSms")
    private boolean acceptSms;
    @SerializedName("acceptDirectMail")
    private boolean acceptDirectMail;
    @SerializedName("acceptEmail")
    private boolean acceptEmail;

    /**
     * Gson can build the object through this no-arg constructor; the three flags then default to
     * false until set.
     */
    public Communication(){

    }

    /**
     * The given list reference is stored as is, so later changes to that list show up in this
     * object.
     */
    public Communication(boolean acceptSms, boolean acceptDirectMail, boolean acceptEmail, List<Subscription> subscriptions) {
        this.acceptSms = acceptSms;
        this.acceptDirectMail = acceptDirectMail;
        this.acceptEmail = acceptEmail;
        this.subscriptions = subscriptions;
    }

    public boolean isAcceptSms() {
        return acceptSms;
    }

    public void setAcceptSms(boolean acceptSms) {
        this.acceptSms = acceptSms;
    }

    public boolean isAcceptDirectMail() {
        return acceptDirectMail;
    }

    public void setAcceptDirectMail(boolean acceptDirectMail) {
        this.acceptDirectMail = acceptDirectMail;
    }

    public boolean isAcceptEmail() {
        return acceptEmail;
    }

    public void setAcceptEmail(boolean acceptEmail) {
        this.acceptEmail = acceptEmail;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
