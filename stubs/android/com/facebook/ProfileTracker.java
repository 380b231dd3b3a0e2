/*
 * Stand-in for the Facebook SDK's ProfileTracker (see FacebookSdk for why): reports changes of
 * the current profile from the moment it is created until stopTracking.
 */
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {

    private static final List<ProfileTracker> sTrackers = new CopyOnWriteArrayList<>();

    public ProfileTracker() {
        sTrackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        sTrackers.remove(this);
    }

    static void notifyCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : sTrackers) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
