package com.ixvito.android.rx_event_listener.events;

import android.graphics.Bitmap;

/**
 * Sent on the RxBus with the user's new profile picture.
 */
public class ProfilePicUpdated {

    private final Bitmap mBitmap;

    public ProfilePicUpdated(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
