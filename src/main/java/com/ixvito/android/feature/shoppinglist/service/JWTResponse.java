package com.ixvito.android.feature.shoppinglist.service;

/**
 * Body of the getJWT reply: the custom token for signing in to the shopping list database.
 */
public class JWTResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
