/*
 * Stand-in for the Facebook SDK's FacebookException (see FacebookSdk for why): the error a
 * Facebook login or request ends with.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
