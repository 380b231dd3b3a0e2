/*
 * Stand-in for Firebase Dynamic Links' result (see FirebaseDynamicLinks in this folder): the deep
 * link that the dynamic link opened the app with.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri mLink;

    PendingDynamicLinkData(Uri link) {
        mLink = link;
    }

    public Uri getLink() {
        return mLink;
    }
}
