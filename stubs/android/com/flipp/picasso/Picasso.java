/*
 * Stand-in for the Picasso copy that Flipp FlyerKit bundles (com.flipp.picasso): no registry
 * serves FlyerKit. Loads are handed on to the real Picasso 2.5.2 (com.squareup.picasso) on the
 * class path, which fetches, decodes and caches the image; only the calls the app makes are here.
 */
package com.flipp.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashSet;
import java.util.Set;

public class Picasso {

    /** Where a loaded image came from. */
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    private static Picasso sInstance;

    /**
     * Real Picasso keeps targets only weakly, so the adapters handed to it are held here until
     * their load ends.
     */
    private final Set<com.squareup.picasso.Target> mPendingTargets = new HashSet<>();
    private final com.squareup.picasso.Picasso mPicasso;

    private Picasso(com.squareup.picasso.Picasso picasso) {
        mPicasso = picasso;
    }

    public static synchronized Picasso with(Context context) {
        if (sInstance == null) {
            sInstance = new Picasso(com.squareup.picasso.Picasso.with(context));
        }
        return sInstance;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(mPicasso.load(path));
    }

    /** One image request, delivered to a Target. */
    public class RequestCreator {
        private final com.squareup.picasso.RequestCreator mRequest;

        RequestCreator(com.squareup.picasso.RequestCreator request) {
            mRequest = request;
        }

        /** Must be called on the main thread; the target hears back there. */
        public void into(final Target target) {
            com.squareup.picasso.Target adapter = new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                    mPendingTargets.remove(this);
                    target.onBitmapLoaded(bitmap, LoadedFrom.valueOf(from.name()));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    mPendingTargets.remove(this);
                    target.onBitmapFailed(errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    target.onPrepareLoad(placeHolderDrawable);
                }
            };
            mPendingTargets.add(adapter);
            mRequest.into(adapter);
        }
    }
}
