/*
 * Keeps one profile picture as a file named profile.jpg in the app's internal files directory.
 * loadAndSaveProfilePic and getProfilePicBitmap fetch the image with Picasso from the URL held in
 * AppPreferences. They write it to disk and post the bitmap on the app's RxBus through
 * EventUtils.sendProfilePicUpdated. An empty URL makes loadAndSaveProfilePic delete the file and
 * post null. Every method reaches the Context through FacebookSdk.getApplicationContext(), and the
 * two loaders cast it to ApplicationClass to reach preferences and the bus.
 */
package com.ixvito.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.FacebookSdk;
import com.flipp.picasso.Picasso;
import com.flipp.picasso.Target;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.rx_event_listener.RxBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

//Helper utility class to store the profile Bitmap in the app's internal storage
public class BitmapStorageUtils {
    private static final String TAG = "BitmapStorageUtils";
    private static final String bitmapName = "profile.jpg";
    /**
     * Writes PNG bytes at quality 100, which PNG ignores because it is lossless, and overwrites
     * any earlier file. Any exception, including one from a null bitmap, is only printed, so
     * callers cannot tell whether the save worked; the stream is closed in finally either way.
     */
    private static void saveBitmapToInternalStorage(Bitmap bitmap) {
        File directory = new File(FacebookSdk.getApplicationContext().getFilesDir(), bitmapName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(directory);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when no file exists, and BitmapFactory.decodeStream also yields null for a file
     * it cannot decode; every call decodes a new Bitmap from disk.
     */
    private static Bitmap getBitmapFromInternalStorage() {
        File path = FacebookSdk.getApplicationContext().getFilesDir();

        File directory = new File(path, bitmapName);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(directory);
            return BitmapFactory.decodeStream(fileInputStream);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void deleteBitmap() {
        FacebookSdk.getApplicationContext().deleteFile(bitmapName);
    }

    //Loads the image from the URL and stores it in internal storage

    public static void loadAndSaveProfilePic() {
        // The load is asynchronous and this method returns at once. On success the bitmap is saved
        // before the event is posted, so a subscriber that reads the file sees the new image. On
        // failure only a log line is written, and the stored file and listeners are left as they
        // were.
        AppPreferences appPreference = ((ApplicationClass) FacebookSdk.getApplicationContext()).getAppPreference();
        final RxBus rxBus = ((ApplicationClass) FacebookSdk.getApplicationContext()).bus();

        if (!TextUtils.isEmpty(appPreference.getProfilePicUrl())) {
            Picasso.with(FacebookSdk.getApplicationContext())
                    .load(appPreference.getProfilePicUrl())
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            saveBitmapToInternalStorage(bitmap);
                            EventUtils.sendProfilePicUpdated(rxBus, bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            Log.e(TAG, "failed");
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        } else {
            // TextUtils.isEmpty treats both null and "" as no picture, so the stored file is
            // removed and subscribers receive null to clear their images.
            deleteBitmap();
            EventUtils.sendProfilePicUpdated(rxBus, null);
        }
    }

    public static Bitmap getProfilePicBitmap() {
        Bitmap bitmap = getBitmapFromInternalStorage();
        AppPreferences appPreference = ((ApplicationClass) FacebookSdk.getApplicationContext()).getAppPreference();
        final RxBus rxBus = ((ApplicationClass) FacebookSdk.getApplicationContext()).bus();
        // A stored file wins and is returned at once. Otherwise a non-empty URL starts the same
        // asynchronous fetch as loadAndSaveProfilePic, and this call still returns null; the
        // picture arrives later through the RxBus event. With no file and no URL it returns null
        // without posting anything.
        if (bitmap != null) {
            return bitmap;
        } else if (!TextUtils.isEmpty(appPreference.getProfilePicUrl())) {
            Picasso.with(FacebookSdk.getApplicationContext())
                    .load(appPreference.getProfilePicUrl())
                    .into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            saveBitmapToInternalStorage(bitmap);
                            EventUtils.sendProfilePicUpdated(rxBus, bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            Log.e(TAG, "failed");
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        }
        return null;
    }

    public static void setProfileImage(ImageView view) {
        // When no file is stored, the view keeps whatever image it already showed.
        if (getBitmapFromInternalStorage() != null) {
            view.setImageBitmap(getBitmapFromInternalStorage());
        }
    }

}
