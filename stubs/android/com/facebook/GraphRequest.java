/*
 * Stand-in for the Facebook SDK's GraphRequest (see FacebookSdk for why). The "me" request is
 * answered on this machine from the current profile of the token's user, with the fields asked
 * for in the "fields" parameter and allowed by the token's permissions.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GraphRequest {

    public interface GraphJSONObjectCallback {

        /**
         * The object is null when the request fails, e.g. when its token is no longer current.
         */
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * Answers later on the main thread, as a network reply would.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCompleted(answerMe(), new GraphResponse());
            }
        });
    }

    private JSONObject answerMe() {
        Profile profile = Profile.getCurrentProfile();
        if (mAccessToken == null || mAccessToken != AccessToken.getCurrentAccessToken()
                || profile == null || !profile.getId().equals(mAccessToken.getUserId())) {
            return null;
        }
        try {
            JSONObject me = new JSONObject();
            me.put("id", profile.getId());
            for (String field : topLevelFields(mParameters.getString("fields", "name"))) {
                switch (field) {
                    case "name":
                        me.put("name", (profile.getFirstName() + " " + profile.getLastName()).trim());
                        break;
                    case "first_name":
                        me.put("first_name", profile.getFirstName());
                        break;
                    case "last_name":
                        me.put("last_name", profile.getLastName());
                        break;
                    case "email":
                        if (mAccessToken.hasPermission("email")) {
                            me.put("email", profile.getEmail());
                        }
                        break;
                    case "location":
                        // The user's location is a page whose own "location" holds the address.
                        if (mAccessToken.hasPermission("user_location")) {
                            JSONObject address = new JSONObject();
                            address.put("zip", profile.getZipCode());
                            address.put("city", profile.getCity());
                            address.put("state", profile.getState());
                            if (address.length() > 0) {
                                me.put("location", new JSONObject().put("location", address));
                            }
                        }
                        break;
                }
            }
            return me;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * "email, location{location{zip}}" gives [email, location].
     */
    private static List<String> topLevelFields(String fields) {
        List<String> names = new ArrayList<>();
        int depth = 0;
        StringBuilder name = new StringBuilder();
        for (char c : (fields + ",").toCharArray()) {
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
            } else if (c == ',' && depth == 0) {
                names.add(name.toString().trim());
                name.setLength(0);
            } else if (depth == 0) {
                name.append(c);
            }
        }
        return names;
    }
}
