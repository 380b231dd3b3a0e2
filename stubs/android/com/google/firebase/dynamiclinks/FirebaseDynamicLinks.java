/*
 * Stand-in for Firebase Dynamic Links: the served firebase-dynamic-links builds need AndroidX-era
 * classes that are missing here, and resolving a short link needs Google's servers. It reads the
 * dynamic link from the intent's own data: a web link opened in the app, or the deep link that a
 * long dynamic link carries in its "link" parameter.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks sInstance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDynamicLinks();
        }
        return sInstance;
    }

    /**
     * Completes at once with the link found in the intent's data, or with null when the intent
     * holds no web link (no data, or an app-scheme deep link, which is not a dynamic link).
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null || !("http".equalsIgnoreCase(data.getScheme())
                || "https".equalsIgnoreCase(data.getScheme()))) {
            return Tasks.forResult(null);
        }
        // A long dynamic link names its deep link in "link"; any other web link is the link.
        String deepLink = data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(new PendingDynamicLinkData(deepLink != null ? Uri.parse(deepLink) : data));
    }
}
