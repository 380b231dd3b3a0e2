/*
 * Static helpers that build and start Android intents for getting directions to a store and for
 * calling it, and that build a confirmation dialog whose call button leads into callNumber. Each
 * intent starts only when resolveActivity finds an activity to handle it; otherwise the call does
 * nothing.
 */
package com.ixvito.android.feature.stores.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;

public class StoreUtils {


    /**
     * With a known location, this builds a maps web URL with the current position as source
     * (saddr) and the store as destination (daddr); without a location, it builds a geo: URI
     * centred and queried on the store. For example, latitude 40.5 and longitude -73.2 with a null
     * location give "geo:40.5,-73.2?q=40.5,-73.2".
     */
    public static void getDirections(Context context, Location mLocation, float latitude, float longitude) {
        Intent getDirectionsIntent;

        if (mLocation != null) {
            Double mLatitude = mLocation.getLatitude();
            Double mLongitude = mLocation.getLongitude();

            getDirectionsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="
                    + mLatitude + "," + mLongitude + "&" + "daddr=" + latitude + "," + longitude));
        } else {
            getDirectionsIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
        }

        // Pins the intent to one maps package and activity, so the check below fails unless that
        // exact activity is installed.
        getDirectionsIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

        // When no activity matches, nothing starts and nothing is reported.
        if (getDirectionsIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(getDirectionsIntent);
        }
    }

    /**
     * ACTION_CALL starts the call directly instead of opening a dialer; the lint check for the
     * call permission is suppressed here, so callers must make sure the permission is granted.
     */
    @SuppressLint("MissingPermission")
    public static void callNumber(Context context, String phoneNumber) {


        String uri = "tel: " + phoneNumber;

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse(uri));
        if (callIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(callIntent);
        }

    }

    /**
     * Sets up a two-button message box with a red-tinted phone icon and the given text; Cancel and
     * the close icon only dismiss it, and the Call button dismisses it and then calls phoneNumber.
     */
    public static void showConfirmCallDialog(final Context context, String text, final String phoneNumber){

        final SVMessageBoxDialog dialog = new SVMessageBoxDialog(context);
        SVMessageBoxB2C messageBox = dialog.getMessageBox();
        // The message box takes the enum's ordinal as an int, not the enum value; the button type
        // below is passed the same way.
        messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        messageBox.getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(context, R.drawable.ic_img_phone, context.getResources().getColor(R.color.bad_red)));
        messageBox.setMessageText(text);
        messageBox.setActionTypeButton(SVMessageBox.ActionButtonType.DOUBLE_BUTTON.ordinal());
        messageBox.getDoubleButton().setLeftText(context.getResources().getString(R.string.cancel));
        messageBox.getDoubleButton().setRightText(context.getResources().getString(R.string.call));
        messageBox.getDoubleButton().getLeftButton().setOnClickListener(new View.OnClickListener(){

                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });

        messageBox.getDoubleButton().getRightButton().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the call intent starts.
                dialog.dismiss();
                StoreUtils.callNumber(context, phoneNumber);
            }
        });

        messageBox.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
