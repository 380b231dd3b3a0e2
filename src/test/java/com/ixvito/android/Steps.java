package com.ixvito.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.svclibrary.molecules.SVFormError;
import com.ixvito.svclibrary.molecules.SVFormRow;
import com.ixvito.svclibrary.molecules.SVTileIconText;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/**
 * The user's steps that the feature tests share: taps, what a screen shows, form rows, Home's
 * bottom tabs, signing in, and the device's permissions, apps and location.
 */
public final class Steps {

    /** The stand-in's sample account: store 1001, card 44000000011. */
    public static final String EMAIL = "jane.doe@example.com";
    public static final String PASSWORD = "Shop2024!";
    public static final String CARD = "44000000011";

    private Steps() {
    }

    /**
     * Taps the view, then lets ButterKnife's click debouncing clear before the next tap.
     */
    public static void click(View view) {
        view.performClick();
        AppRunner.idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Taps the view, or the view around it that takes the tap, and lets the app settle.
     */
    public static void tap(View view) {
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.settle();
    }

    /**
     * Taps the shown text under root, as tap(View).
     */
    public static void tap(View root, String text) {
        View view = text(root, text);
        Assert.assertNotNull("Not on screen: " + text, view);
        tap(view);
    }

    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /**
     * The first view at or under root that matches, or null.
     */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The shown text view under root whose text is exactly the given one, or null.
     */
    public static TextView text(View root, String text) {
        return (TextView) find(root, view -> view.isShown() && view instanceof TextView
                && text.contentEquals(((TextView) view).getText()));
    }

    /**
     * The tile on the screen that bears the title, shown or not, or null.
     */
    public static SVTileIconText tile(Activity screen, String title) {
        return (SVTileIconText) find(screen.getWindow().getDecorView(),
                view -> view instanceof SVTileIconText && title.equals(((SVTileIconText) view).getText()));
    }

    /**
     * The text box of a form row's index-th text field.
     */
    public static EditText field(Activity activity, int rowId, int index) {
        return ((SVFormRow) activity.findViewById(rowId)).getTextFieldAtPosition(index).getEditText();
    }

    /**
     * The message a form row shows under its fields ("" when it has none).
     */
    public static String rowMessage(Activity activity, int rowId) {
        return ((SVFormRow) activity.findViewById(rowId)).getMessageBarText();
    }

    /**
     * The form error's text, or null while it is hidden.
     */
    public static String formError(Activity activity, int id) {
        SVFormError error = activity.findViewById(id);
        return error.isShown() ? error.getErrorText() : null;
    }

    /**
     * The message box of the dialog shown last, or null when it has been closed.
     */
    public static SVMessageBoxB2C messageBox() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SVMessageBoxDialog && dialog.isShowing()
                ? ((SVMessageBoxDialog) dialog).getMessageBox() : null;
    }

    public static String messageText() {
        return messageBox().getMessageTextView().getText().toString();
    }

    /**
     * Taps a tab of Home's bottom bar (0 Weekly Ad, 1 Coupons, 2 the centre Home, 3 Rewards,
     * 4 Shop) and settles.
     */
    public static void tapTab(Activity home, int tab) {
        ViewGroup bar = home.findViewById(R.id.bottom_navigation_tab_bar);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(tab).performClick();
        AppRunner.settle();
    }

    /**
     * The fragment of the tab that Home shows.
     */
    public static Fragment shownFragment(Activity home) {
        return home.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Scrolls a list to an item, lays it out at once and taps the view with that id in it.
     */
    public static void tapItem(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        AppRunner.settle();
    }

    /**
     * Types the sample account into the sign-in screen and taps Sign In; settles.
     */
    public static void signIn(Activity signIn) {
        field(signIn, R.id.email, 0).setText(EMAIL);
        field(signIn, R.id.password, 0).setText(PASSWORD);
        signIn.findViewById(R.id.sign_in_button).performClick();
        AppRunner.settle();
    }

    public static AppPreferences prefs() {
        return ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppPreference();
    }

    /**
     * The user has let the app have these permissions.
     */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * The user grants the permission that the activity has just asked for: the request it
     * started is answered.
     */
    public static void grantAsked(Activity activity, String permission) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        grant(permission);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        AppRunner.idle();
    }

    /**
     * Another app's activity for the intent (a browser, the settings).
     */
    public static void installAppFor(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.other";
        app.activityInfo.name = "Other";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /**
     * A phone app for the ACTION_CALL that the call dialogs start.
     */
    public static void installPhoneApp() {
        ComponentName phone = new ComponentName("com.android.phone", "com.android.phone.OutgoingCall");
        IntentFilter call = new IntentFilter(Intent.ACTION_CALL);
        call.addCategory(Intent.CATEGORY_DEFAULT);
        call.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(phone);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(phone, call);
    }

    /**
     * The user has let the app use the location, and the device's GPS is on.
     */
    public static void allowLocation() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The device gets a GPS fix at this place, once the app's pending location requests are made.
     */
    public static void moveTo(double latitude, double longitude) {
        AppRunner.idle();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager()).simulateLocation(location);
        AppRunner.settle();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
