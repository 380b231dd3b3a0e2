/*
 * Stand-in for the Facebook SDK's FacebookAuthorizationException (see FacebookSdk for why): a
 * login refused for its authorization, e.g. while another Facebook user's token is current.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
