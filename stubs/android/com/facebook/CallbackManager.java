/*
 * Stand-in for the Facebook SDK's CallbackManager (see FacebookSdk for why). The real login runs
 * in the Facebook app and comes back as an activity result; the stand-in login completes on the
 * main thread without one, so no activity result is ever this manager's.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * False: the result is not a Facebook login's.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
