/*
 * Stand-in for the Target of the Picasso copy that Flipp FlyerKit bundles: no registry serves
 * FlyerKit. Receives the result of Picasso.with(..).load(..).into(target).
 */
package com.flipp.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface Target {

    void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
