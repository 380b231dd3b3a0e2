/*
 * Gives fragments shared UI behaviour: one progress dialog, toasts, alert boxes, touch blocking
 * for the whole window, keyboard hiding, phone calls and a runtime permission flow for camera,
 * location and phone calls. The injected fields are set in onCreate, so preferences and analytics
 * can be used only after that. Each permission kind has a string key ("Camera", "Location",
 * "CallPhone") and a request code (100, 101, 102). A request shows a rationale box, asks the
 * system, or offers the app settings screen. Each outcome goes to the PermissionListener set
 * beforehand, and location outcomes also update an analytics user property.
 */
package com.ixvito.android.base;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.home.di.DaggerHomeComponent;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;

import javax.inject.Inject;

/**
 * Base class for all the fragments in the project.
 */

public class BaseFragment extends Fragment implements BaseView {

    /**
     * Set in onCreate; keeps a flag per permission key that records whether that kind has been
     * requested yet.
     */
    @Inject
    AppPreferences mAppPreferences;

    /**
     * The one dialog this fragment shows. showProgress replaces it each time and dismissal sets it
     * to null, so a non-null value means a dialog was created and not yet dismissed.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Receives permission outcomes. While it is null, results and refusals are dropped, so set it
     * before requesting.
     */
    private PermissionListener mPermissionListener;

    /**
     * Set in onCreate; here it only records the accepted_location_access user property.
     */
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the home component on the application's app component and fills both @Inject
        // fields. The application must be an ApplicationClass and the fragment must be attached.
        DaggerHomeComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build().inject(this);

    }

    @Override
    public void showProgress(String message) {
        // Defaults to a dialog the user can cancel with the back key.
        showProgress(message, true);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {

        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Dismisses a dialog that is still showing, so only one is ever on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            dismissProgress();

        mProgressDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        mProgressDialog.setTitle(R.string.app_name);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(isCancelable);

        // Showing a dialog over a finishing activity can fail with a window token error, so the
        // state is checked again just before show().
        if (getActivity() != null && !getActivity().isFinishing())
            mProgressDialog.show();
    }

    @Override
    public void dismissProgress() {

        // If the activity is gone or finishing, the dialog is left alone and the field keeps its
        // value.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // dismissProgress returns early once the activity is finishing, which is usual during
        // destruction, so the block below dismisses and clears the dialog whatever the activity
        // state.
        dismissProgress();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        // Skipped when detached, because a toast needs a context.
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAlert(String message) {

        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Error style: a red-tinted error icon above the message. Only the close icon has a
        // handler, and it just dismisses the box.
        final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(getActivity());
        SVMessageBoxB2C messageBox = svMessageBoxDialog.getMessageBox();
        messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        messageBox.getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_error, getResources().getColor(R.color.bad_red)));
        messageBox.setMessageText(message);

        messageBox.getCloseIcon().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        svMessageBoxDialog.dismiss();
                    }
                });
        svMessageBoxDialog.show();
    }

    @Override
    public void disableTouch() {

        // The flag applies to the whole activity window, so every view ignores touches until
        // enableTouch clears it. Needs an attached activity.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void enableTouch() {

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void requestCameraPermissions() {
        // Does nothing if already granted. Otherwise runs the rationale, request or settings
        // choice with key Camera and code 100, the code that both result callbacks match.
        if (!isCameraPermissionEnabled())
            checkAndRequestPermissions(PermissionListener.PERMISSION_CAMERA, 100, "Camera");
    }

    @Override
    public void requestLocationPermissions() {
        // Same flow with key Location and code 101. Results with code 101 also update the location
        // analytics property.
        if (!isLocationPermissionEnabled())
            checkAndRequestPermissions(PermissionListener.PERMISSION_LOCATION, 101, "Location");
    }

    @Override
    public void requestCallPhonePermissions() {
        // Same flow with key CallPhone and code 102.
        if (!isCallPhonePermissionEnabled())
            checkAndRequestPermissions(PermissionListener.PERMISSION_CALL_PHONE, 102, "CallPhone");
    }

    @Override
    public void setPermissionResultListener(PermissionListener permissionListener) {
        // Replaces any earlier listener; passing null stops result delivery.
        mPermissionListener = permissionListener;
    }

    @Override
    public boolean isCameraPermissionEnabled() {
        // True only when every permission in the group is granted; see getPermissionStatus for the
        // detached case.
        return getPermissionStatus(PermissionListener.PERMISSION_CAMERA);
    }

    @Override
    public boolean isLocationPermissionEnabled() {
        return getPermissionStatus(PermissionListener.PERMISSION_LOCATION);
    }

    @Override
    public boolean isCallPhonePermissionEnabled() {
        return getPermissionStatus(PermissionListener.PERMISSION_CALL_PHONE);
    }

    @Override
    public boolean getNeverAskLocation() {
        // True when the system no longer asks for a rationale and the app has already asked once,
        // which is the state after a permanent denial. Before the first request the first-time
        // flag keeps this false.
        return !getShouldRequestPermissionRationale(PermissionListener.PERMISSION_LOCATION)
                && !mAppPreferences.getPermissionAskingFirstTime("Location");
    }

    @Override
    public boolean getNeverAskCallPermission() {
        return !getShouldRequestPermissionRationale(PermissionListener.PERMISSION_CALL_PHONE)
                && !mAppPreferences.getPermissionAskingFirstTime("CallPhone");
    }

    @Override
    public void callPhone(String phone) {

        // Calls directly with ACTION_CALL only when the permission is granted. Without it nothing
        // happens, so callers must request the permission first.
        if (isCallPhonePermissionEnabled()) {
            Intent callPhone_intent = new Intent(Intent.ACTION_CALL);
            callPhone_intent.setData(Uri.parse("tel:" + phone));
            startActivity(callPhone_intent);
        }
    }

    @Override
    public void hideKeyboard() {

        if (getActivity() != null) {
            // The focused view supplies the window token. With nothing focused, nothing is hidden.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Picks one of three paths. Example for Location: on the first request there is no rationale
     * and the flag is true, so the flag is cleared and the system prompt appears. After one denial
     * the system wants a rationale, so the rationale box shows. After a permanent denial there is
     * no rationale and the flag is false, so the settings dialog appears.
     */
    private void checkAndRequestPermissions(String[] permissions, int requestCode, String key) {

        if (getShouldRequestPermissionRationale(permissions))
            showRationalePopUp(key, permissions, requestCode);

        else if (mAppPreferences.getPermissionAskingFirstTime(key)) {
            // Cleared before asking, so any later call without a rationale goes to the settings
            // dialog instead of the system prompt.
            mAppPreferences.setPermissionAskingFirstTime(key, false);
            requestPermission(permissions, requestCode);

        } else
            showSettingsDialog(key);

    }

    /**
     * OK dismisses the box and asks the system, and the answer arrives in
     * onRequestPermissionsResult. The close icon counts as a refusal.
     */
    private void showRationalePopUp(final String key, final String[] permissions, final int requestCode) {

        if (getActivity() == null || getActivity().isFinishing())
            return;

        final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(getActivity());
        SVMessageBoxB2C messageBox = svMessageBoxDialog.getMessageBox();
        messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        messageBox.getIcon().setVisibility(View.VISIBLE);
        messageBox.getIcon().getIconImage().setImageDrawable(getIconImage(key));
        messageBox.setMessageText(getRationaleString(key));
        messageBox.setActionTypeButton(SVMessageBox.ActionButtonType.PRIMARY_BUTTON.ordinal());
        messageBox.getPrimaryButton().setPrimaryButtonText(getActivity().getResources().getString(android.R.string.ok));
        messageBox.getPrimaryButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        svMessageBoxDialog.dismiss();
                        requestPermission(permissions, requestCode);
                    }
                });
        messageBox.getCloseIcon().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        svMessageBoxDialog.dismiss();
                        // Order matters: N/A is written first, and notifyPermissionDisabled then
                        // overwrites it with "false" if a listener is set. With no listener, N/A
                        // stays.
                        if ("Location".equals(key))
                            setUserPropertyToFirebase("accepted_location_access", "N/A");
                        notifyPermissionDisabled(key);
                    }
                });
        svMessageBoxDialog.show();
    }

    /**
     * Yes opens the app settings screen for a result, so the outcome returns through
     * onActivityResult with the key's request code. No and the close icon report a refusal.
     */
    private void showSettingsDialog(final String key) {

        if (getActivity() == null || getActivity().isFinishing())
            return;

        final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(getActivity());
        SVMessageBoxB2C messageBox = svMessageBoxDialog.getMessageBox();
        messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        messageBox.getIcon().setVisibility(View.VISIBLE);
        messageBox.getIcon().getIconImage().setImageDrawable(getIconImage(key));
        // The text goes through Html.fromHtml, which is why getGoToSettingsText turns newlines
        // into HTML breaks.
        messageBox.getMessageTextView().setText(Html.fromHtml(getGoToSettingsText(key)));
        messageBox.setActionTypeButton(SVMessageBox.ActionButtonType.DOUBLE_BUTTON.ordinal());
        messageBox.getDoubleButton().setLeftText(getActivity().getResources().getString(R.string.no));
        messageBox.getDoubleButton().setRightText(getActivity().getResources().getString(R.string.yes));
        messageBox.getDoubleButton().getLeftButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        svMessageBoxDialog.dismiss();
                        notifyPermissionDisabled(key);
                    }
                });
        messageBox.getDoubleButton().getRightButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        svMessageBoxDialog.dismiss();
                        callAppSettingsIntent(key);
                        // Written after the settings screen opens. If a listener is set,
                        // onActivityResult with code 101 later replaces it with true or false.
                        if ("Location".equals(key))
                            setUserPropertyToFirebase("accepted_location_access", "N/A");
                    }
                });
        messageBox.getCloseIcon().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        svMessageBoxDialog.dismiss();
                        notifyPermissionDisabled(key);
                    }
                });
        svMessageBoxDialog.show();
    }

    /**
     * Tints the key's icon with the primary colour. An unknown key returns null, which leaves the
     * image empty.
     */
    private Drawable getIconImage(String key) {
        switch (key) {
            case "Camera":
                return VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_camera, getResources().getColor(R.color.primary_color));
            case "Location":
                return VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_pin, getResources().getColor(R.color.primary_color));
            case "CallPhone":
                return VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_phone, getResources().getColor(R.color.primary_color));
        }

        return null;
    }

    /**
     * Reports a refusal for the key. A location refusal also records "false" in analytics, but
     * only while a listener is set, because of the early return. Unknown keys do nothing.
     */
    private void notifyPermissionDisabled(String key) {

        if (mPermissionListener == null)
            return;

        switch (key) {
            case "Camera":
                mPermissionListener.onCameraPermissionResult(false);
                break;
            case "Location":
                mPermissionListener.onLocationPermissionResult(false);
                setUserPropertyToFirebase("accepted_location_access", String.valueOf(false));
                break;
            case "CallPhone":
                mPermissionListener.onCallPhonePermissionResult(false);
                break;
        }
    }

    /**
     * Opens this app's details page in system settings. When no activity resolves the intent,
     * nothing launches and no result ever comes back.
     */
    private void callAppSettingsIntent(String key) {

        if (getActivity() == null)
            return;

        Intent appSettings_intent = new Intent();
        appSettings_intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        appSettings_intent.setData(uri);

        if (appSettings_intent.resolveActivity(getActivity().getPackageManager()) != null)
            startActivityForResult(appSettings_intent, getRequestCode(key));
    }

    /**
     * Maps a key to the code the request methods use, so a return from settings reaches the
     * matching onActivityResult case. -1 matches no case there.
     */
    private int getRequestCode(String key) {

        switch (key) {
            case "Camera":
                return 100;
            case "Location":
                return 101;
            case "CallPhone":
                return 102;
            default:
                return -1;
        }
    }

    private String getRationaleString(String key) {

        switch (key) {
            case "Camera":
                return getString(R.string.camera_rationale);
            case "Location":
                return getString(R.string.location_rationale);
            case "CallPhone":
                return getString(R.string.call_phone_rationale);
            default:
                // An unknown key gives an empty message.
                return "";
        }
    }

    private String getGoToSettingsText(String key) {

        switch (key) {
            case "Camera":
                // Html.fromHtml ignores plain newlines, so each one becomes a double break to keep
                // paragraph gaps. The camera and phone texts take the app name as a format
                // argument; the location text takes none.
                return String.format(getString(R.string.camera_settings).replace("\n", "<br><br>"), getString(R.string.app_name));
            case "Location":
                return getString(R.string.location_settings).replace("\n", "<br><br>");
            case "CallPhone":
                return String.format(getString(R.string.call_phone_settings).replace("\n", "<br><br>"), getString(R.string.app_name));
            default:
                return "";
        }
    }

    /**
     * Returning from settings brings no grant data, so each case reads the current permission
     * state instead of resultCode or data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mPermissionListener == null)
            return;

        switch (requestCode) {
            case 100:
                if (isCameraPermissionEnabled())
                    mPermissionListener.onCameraPermissionResult(true);
                else
                    mPermissionListener.onCameraPermissionResult(false);
                break;
            case 101:

                if (isLocationPermissionEnabled())
                    mPermissionListener.onLocationPermissionResult(true);
                else
                    mPermissionListener.onLocationPermissionResult(false);
                // Written on every return with code 101, whether the listener was told true or
                // false.
                setUserPropertyToFirebase("accepted_location_access", String.valueOf(isLocationPermissionEnabled()));
                break;
            case 102:
                if (isCallPhonePermissionEnabled())
                    mPermissionListener.onCallPhonePermissionResult(true);
                else
                    mPermissionListener.onCallPhonePermissionResult(false);
                break;
        }
    }

    /**
     * On M and later the result becomes true once any permission in the group wants a rationale,
     * because a true value stays true for the rest of the loop. Below M, or for an empty group, it
     * stays false, which sends checkAndRequestPermissions to the first-time or settings path.
     */
    private boolean getShouldRequestPermissionRationale(String[] permissions) {

        boolean shouldShow = false;

        for (String permission : permissions) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (shouldShow || shouldShowRequestPermissionRationale(permission)))
                shouldShow = true;
            else
                shouldShow = false;
        }

        return shouldShow;
    }

    private void requestPermission(String[] permissions, int requestCode) {

        // Below M nothing is requested and no result callback follows, since permissions there are
        // granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(permissions, requestCode);
    }

    /**
     * Starts true and turns false at the first permission not granted, then stays false. When the
     * fragment is detached each check is skipped and the result stays true. An empty group also
     * gives true.
     */
    private boolean getPermissionStatus(String[] permissions) {

        boolean isPermissionGranted = true;

        for (String permission : permissions) {
            if (getActivity() != null)
                if (isPermissionGranted && ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED)
                    isPermissionGranted = true;
                else
                    isPermissionGranted = false;
        }

        return isPermissionGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (mPermissionListener == null)
            return;

        switch (requestCode) {
            case 100:
                if (verifyPermissions(grantResults))
                    mPermissionListener.onCameraPermissionResult(true);
                else
                    mPermissionListener.onCameraPermissionResult(false);
                break;
            case 101:

                if (verifyPermissions(grantResults))
                    mPermissionListener.onLocationPermissionResult(true);
                else
                    mPermissionListener.onLocationPermissionResult(false);

                // Reads the current state instead of grantResults, so the property matches the
                // system even when the result array is empty.
                setUserPropertyToFirebase("accepted_location_access", String.valueOf(isLocationPermissionEnabled()));
                break;
            case 102:
                if (verifyPermissions(grantResults))
                    mPermissionListener.onCallPhonePermissionResult(true);
                else
                    mPermissionListener.onCallPhonePermissionResult(false);
                break;
        }
    }

    /**
     * An empty results array counts as denied; otherwise every entry must be granted.
     */
    private boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the analytics instance set in onCreate, so it must not be called before then.
     */
    public void setUserPropertyToFirebase(String propertyName, String propertyValue) {
        mFirebaseAnalytics.setUserProperty(propertyName, propertyValue);
    }
}
