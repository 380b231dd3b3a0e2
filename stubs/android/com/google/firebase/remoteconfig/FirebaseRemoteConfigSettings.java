/*
 * Stand-in for Firebase Remote Config's settings (Firebase Remote Config is not served by any
 * registry). Developer mode only eases how often fetches may reach the server; with no server
 * here, the flag is accepted and changes nothing.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
