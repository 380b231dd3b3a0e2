/*
 * Gives every activity one progress dialog, error alerts, touch blocking, keyboard hiding, direct
 * phone calls and a runtime permission flow for the camera, location and call-phone groups. A
 * request method checks the group's status, then checkAndRequestPermissions picks a rationale
 * pop-up, a direct system request (on the first ask, tracked in AppPreferences under the group's
 * key) or a dialog that offers the app's settings page. Outcomes come back through
 * onRequestPermissionsResult or onActivityResult and reach the one PermissionListener through
 * reportPermissionResult, while pop-up refusals go through notifyPermissionDisabled. Location
 * outcomes are also written as a Firebase user property. onCreate must run first, since it fills
 * the preferences and analytics fields the flow reads.
 */
package com.ixvito.android.base;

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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
 * Base class for all the activities in the project: the activity side of BaseFragment, with the
 * same progress dialog, alerts, keyboard, phone call and runtime permission flow.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    // Request codes and keys of the permission flow; the keys double as the preference keys.
    private static final int REQUEST_CAMERA = 100;
    /**
     * The three codes must stay distinct, because onActivityResult and onRequestPermissionsResult
     * tell the groups apart only by these values; getRequestCode and getPermissions map between
     * keys, codes and permission arrays.
     */
    private static final int REQUEST_LOCATION = 101;
    private static final int REQUEST_CALL_PHONE = 102;
    /**
     * The keys also pick the icon, the texts and the listener callback in the switch helpers
     * below; any other key falls to each switch's default, giving a null icon, an empty text or
     * request code -1.
     */
    private static final String KEY_CAMERA = "Camera";
    private static final String KEY_LOCATION = "Location";
    private static final String KEY_CALL_PHONE = "CallPhone";

    /**
     * Holds the per-key 'asking first time' flag that decides between a direct system request and
     * the settings dialog.
     */
    @Inject
    protected AppPreferences mAppPreferences;

    /**
     * Read only by setUserPropertyToFirebase, so that method needs onCreate to have run.
     */
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Null after dismissProgress; a dialog the user cancels stays referenced until the next
     * showProgress or dismissProgress.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The single receiver of permission outcomes: a new listener replaces the old one, and with
     * none set every outcome is dropped.
     */
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injected before the subclass runs, so the permission flow and the Firebase helper can
        // use the fields even when the subclass's own component does not fill them.
        DaggerHomeComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build().inject(this);
    }

    /**
     * The one-argument form always makes the dialog cancelable.
     */
    @Override
    public void showProgress(String message) {
        showProgress(message, true);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {

        // A finishing activity shows no dialog; the call is simply ignored.
        if (isFinishing())
            return;

        // Only one dialog is kept; an old one still showing is closed first.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            dismissProgress();

        // The title is always the app name; only the message and cancelability vary.
        mProgressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        mProgressDialog.setTitle(R.string.app_name);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(isCancelable);
        mProgressDialog.show();
    }

    /**
     * Can be called any number of times: after the first call the field is null and later calls do
     * nothing.
     */
    @Override
    public void dismissProgress() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Closes a dialog still open so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAlert(String message) {

        // As with the progress dialog, nothing is shown while finishing.
        if (isFinishing())
            return;

        final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(this);
        SVMessageBoxB2C messageBox = svMessageBoxDialog.getMessageBox();
        messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        // Alerts always carry the error icon tinted bad_red; only the text changes.
        messageBox.getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(this, R.drawable.ic_img_error, getResources().getColor(R.color.bad_red)));
        messageBox.setMessageText(message);
        // No buttons are set, so the close icon is the only way to dismiss the alert from inside
        // it.
        messageBox.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
            }
        });
        svMessageBoxDialog.show();
    }

    @Override
    public void disableTouch() {
        // Touches stay blocked until enableTouch clears the same flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void enableTouch() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Does nothing when the group is already granted, so the listener gets no callback in that
     * case; the location and call-phone requests below behave the same way.
     */
    @Override
    public void requestCameraPermissions() {
        if (!isCameraPermissionEnabled())
            checkAndRequestPermissions(PermissionListener.PERMISSION_CAMERA, REQUEST_CAMERA, KEY_CAMERA);
    }

    @Override
    public void requestLocationPermissions() {
        if (!isLocationPermissionEnabled())
            checkAndRequestPermissions(PermissionListener.PERMISSION_LOCATION, REQUEST_LOCATION, KEY_LOCATION);
    }

    @Override
    public void requestCallPhonePermissions() {
        if (!isCallPhonePermissionEnabled())
            checkAndRequestPermissions(PermissionListener.PERMISSION_CALL_PHONE, REQUEST_CALL_PHONE, KEY_CALL_PHONE);
    }

    @Override
    public void setPermissionResultListener(PermissionListener permissionListener) {
        mPermissionListener = permissionListener;
    }

    /**
     * Each check is made afresh against the system on every call and is true only when every
     * permission of the group is granted.
     */
    @Override
    public boolean isCameraPermissionEnabled() {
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
        // True once the first ask is used up and the system offers no rationale any more.
        return !getShouldRequestPermissionRationale(PermissionListener.PERMISSION_LOCATION)
                && !mAppPreferences.getPermissionAskingFirstTime(KEY_LOCATION);
    }

    /**
     * Same test for the call-phone group. For example, with the first ask already spent (flag
     * false) and no rationale due, it returns true; before any ask the flag is still true, so it
     * returns false.
     */
    @Override
    public boolean getNeverAskCallPermission() {
        return !getShouldRequestPermissionRationale(PermissionListener.PERMISSION_CALL_PHONE)
                && !mAppPreferences.getPermissionAskingFirstTime(KEY_CALL_PHONE);
    }

    @Override
    public void callPhone(String phone) {
        // Without the permission nothing happens; the caller requests it first.
        if (isCallPhonePermissionEnabled()) {
            Intent callPhoneIntent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call straight away with the number as given, rather than
            // opening the dialer.
            callPhoneIntent.setData(Uri.parse("tel:" + phone));
            startActivity(callPhoneIntent);
        }
    }

    @Override
    public void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A due rationale wins; otherwise the first ask requests at once, and any later ask offers the
     * app settings.
     */
    private void checkAndRequestPermissions(String[] permissions, int requestCode, String key) {

        // Traced for the camera: on the very first ask no rationale is due and the flag is true,
        // so the system is asked directly. After one denial a rationale is due, so the pop-up
        // shows. Once the system stops offering a rationale and the flag is false, the settings
        // dialog shows.
        if (getShouldRequestPermissionRationale(permissions))
            showRationalePopUp(key, permissions, requestCode);

        else if (mAppPreferences.getPermissionAskingFirstTime(key)) {
            // The flag is cleared before the request, so even if the system dialog is dismissed,
            // the next ask with no rationale due goes to the settings dialog.
            mAppPreferences.setPermissionAskingFirstTime(key, false);
            requestPermission(permissions, requestCode);

        } else
            showSettingsDialog(key);
    }

    /**
     * OK asks the system again with the same request code, so the answer arrives in
     * onRequestPermissionsResult like a direct request.
     */
    private void showRationalePopUp(final String key, final String[] permissions, final int requestCode) {

        if (isFinishing())
            return;

        final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(this);
        SVMessageBoxB2C messageBox = svMessageBoxDialog.getMessageBox();
        messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        messageBox.getIcon().setVisibility(View.VISIBLE);
        messageBox.getIcon().getIconImage().setImageDrawable(getIconImage(key));
        messageBox.setMessageText(getRationaleString(key));
        messageBox.setActionTypeButton(SVMessageBox.ActionButtonType.PRIMARY_BUTTON.ordinal());
        messageBox.getPrimaryButton().setPrimaryButtonText(getString(android.R.string.ok));
        messageBox.getPrimaryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
                requestPermission(permissions, requestCode);
            }
        });
        messageBox.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the pop-up counts as a denial.
                svMessageBoxDialog.dismiss();
                if (KEY_LOCATION.equals(key))
                    setUserPropertyToFirebase("accepted_location_access", "N/A");
                notifyPermissionDisabled(key);
            }
        });
        svMessageBoxDialog.show();
    }

    /**
     * No and the close icon both report a denial; Yes opens the app's system settings page and the
     * outcome is read back in onActivityResult.
     */
    private void showSettingsDialog(final String key) {

        if (isFinishing())
            return;

        final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(this);
        SVMessageBoxB2C messageBox = svMessageBoxDialog.getMessageBox();
        messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        messageBox.getIcon().setVisibility(View.VISIBLE);
        messageBox.getIcon().getIconImage().setImageDrawable(getIconImage(key));
        // The text is HTML, with line breaks already turned into break tags by
        // getGoToSettingsText.
        messageBox.getMessageTextView().setText(Html.fromHtml(getGoToSettingsText(key)));
        messageBox.setActionTypeButton(SVMessageBox.ActionButtonType.DOUBLE_BUTTON.ordinal());
        messageBox.getDoubleButton().setLeftText(getString(R.string.no));
        messageBox.getDoubleButton().setRightText(getString(R.string.yes));
        messageBox.getDoubleButton().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
                notifyPermissionDisabled(key);
            }
        });
        messageBox.getDoubleButton().getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice made on the settings screen comes back through onActivityResult.
                svMessageBoxDialog.dismiss();
                // Opened with the key's request code so that onActivityResult can look up the
                // right group and read its status again.
                callAppSettingsIntent(key);
                if (KEY_LOCATION.equals(key))
                    setUserPropertyToFirebase("accepted_location_access", "N/A");
            }
        });
        messageBox.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
                notifyPermissionDisabled(key);
            }
        });
        svMessageBoxDialog.show();
    }

    /**
     * Each icon is tinted primary_color; an unknown key gives a null drawable.
     */
    private Drawable getIconImage(String key) {
        switch (key) {
            case KEY_CAMERA:
                return VectorColorUtils.setDrawableColor(this, R.drawable.ic_img_camera, getResources().getColor(R.color.primary_color));
            case KEY_LOCATION:
                return VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_sm_pin, getResources().getColor(R.color.primary_color));
            case KEY_CALL_PHONE:
                return VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_sm_phone, getResources().getColor(R.color.primary_color));
            default:
                return null;
        }
    }

    /**
     * Reports false for the key's group and ignores unknown keys; location also records false as
     * the Firebase user property.
     */
    private void notifyPermissionDisabled(String key) {

        if (mPermissionListener == null)
            return;

        switch (key) {
            case KEY_CAMERA:
                mPermissionListener.onCameraPermissionResult(false);
                break;
            case KEY_LOCATION:
                mPermissionListener.onLocationPermissionResult(false);
                setUserPropertyToFirebase("accepted_location_access", String.valueOf(false));
                break;
            case KEY_CALL_PHONE:
                mPermissionListener.onCallPhonePermissionResult(false);
                break;
        }
    }

    private void callAppSettingsIntent(String key) {

        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the details screen at this app rather than at another one.
        appSettingsIntent.setData(Uri.fromParts("package", getPackageName(), null));

        // Skipped when nothing handles the settings screen, which would throw otherwise.
        if (appSettingsIntent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(appSettingsIntent, getRequestCode(key));
    }

    /**
     * An unknown key gives -1, which onActivityResult ignores because it matches none of the three
     * codes.
     */
    private int getRequestCode(String key) {
        switch (key) {
            case KEY_CAMERA:
                return REQUEST_CAMERA;
            case KEY_LOCATION:
                return REQUEST_LOCATION;
            case KEY_CALL_PHONE:
                return REQUEST_CALL_PHONE;
            default:
                return -1;
        }
    }

    /**
     * An unknown key gives an empty message.
     */
    private String getRationaleString(String key) {
        switch (key) {
            case KEY_CAMERA:
                return getString(R.string.camera_rationale);
            case KEY_LOCATION:
                return getString(R.string.location_rationale);
            case KEY_CALL_PHONE:
                return getString(R.string.call_phone_rationale);
            default:
                return "";
        }
    }

    /**
     * Each line break becomes two HTML breaks; the camera and call-phone texts take the app name.
     */
    private String getGoToSettingsText(String key) {
        // For example "Line one\nLine two" becomes "Line one<br><br>Line two"; for the camera and
        // call-phone texts the result is then passed to String.format along with the app name.
        switch (key) {
            case KEY_CAMERA:
                return String.format(getString(R.string.camera_settings).replace("\n", "<br><br>"), getString(R.string.app_name));
            case KEY_LOCATION:
                return getString(R.string.location_settings).replace("\n", "<br><br>");
            case KEY_CALL_PHONE:
                return String.format(getString(R.string.call_phone_settings).replace("\n", "<br><br>"), getString(R.string.app_name));
            default:
                return "";
        }
    }

    /**
     * Only the three permission codes are handled here; every other result is left to super and to
     * subclasses that override this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The settings screen returns no grant results, so the status is read again.
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_LOCATION || requestCode == REQUEST_CALL_PHONE)
            reportPermissionResult(requestCode, getPermissionStatus(getPermissions(requestCode)));
    }

    /**
     * The answer to a system dialog started by requestPermission; the grant array decides the
     * result, through verifyPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_LOCATION || requestCode == REQUEST_CALL_PHONE)
            reportPermissionResult(requestCode, verifyPermissions(grantResults));
    }

    /**
     * Any code other than camera and location maps to the call-phone group; both callers pass only
     * the three known codes.
     */
    private String[] getPermissions(int requestCode) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                return PermissionListener.PERMISSION_CAMERA;
            case REQUEST_LOCATION:
                return PermissionListener.PERMISSION_LOCATION;
            default:
                return PermissionListener.PERMISSION_CALL_PHONE;
        }
    }

    /**
     * For location the Firebase property comes from the current status, not from isGranted.
     */
    private void reportPermissionResult(int requestCode, boolean isGranted) {

        if (mPermissionListener == null)
            return;

        switch (requestCode) {
            case REQUEST_CAMERA:
                mPermissionListener.onCameraPermissionResult(isGranted);
                break;
            case REQUEST_LOCATION:
                mPermissionListener.onLocationPermissionResult(isGranted);
                setUserPropertyToFirebase("accepted_location_access", String.valueOf(isLocationPermissionEnabled()));
                break;
            case REQUEST_CALL_PHONE:
                mPermissionListener.onCallPhonePermissionResult(isGranted);
                break;
        }
    }

    /**
     * True as soon as any permission of the group has a rationale due.
     */
    private boolean getShouldRequestPermissionRationale(String[] permissions) {
        // Below Android M there are no runtime permissions, so no rationale is ever due.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;

        for (String permission : permissions) {
            if (shouldShowRequestPermissionRationale(permission))
                return true;
        }
        return false;
    }

    /**
     * Below M nothing is requested and no result callback arrives, since permissions there are
     * granted at install.
     */
    private void requestPermission(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(permissions, requestCode);
    }

    /**
     * True only when every permission of the group is granted.
     */
    private boolean getPermissionStatus(String[] permissions) {
        // For example, a group of two with one permission denied returns false; an empty group
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * An empty result, which the system gives for an interrupted request, counts as a denial.
     */
    private boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1)
            return false;

        // For example {GRANTED, DENIED} gives false, and {GRANTED, GRANTED} gives true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Public so subclasses and callers holding the activity can set properties too; it relies on
     * the field that onCreate injects.
     */
    public void setUserPropertyToFirebase(String propertyName, String propertyValue) {
        mFirebaseAnalytics.setUserProperty(propertyName, propertyValue);
    }
}
