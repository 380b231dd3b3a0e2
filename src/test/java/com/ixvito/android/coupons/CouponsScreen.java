package com.ixvito.android.coupons;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.backend.BackendServer;
import com.ixvito.svclibrary.molecules.SVCoupon;

import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The user's taps on the Coupons tab and the screens it opens, from the app's start.
 */
final class CouponsScreen {

    private CouponsScreen() {
    }

    /**
     * The web-service stand-in of the last open, to read what the app changed.
     */
    static BackendServer server;

    /**
     * Starts the app and taps the Coupons tab; with no store yet, picks the one named.
     */
    static Activity open(String store) throws Exception {
        return open(store, null);
    }

    /**
     * As open(store), with the stand-in serving the data folder given.
     */
    static Activity open(String store, File data) throws Exception {
        // The realtime-database stand-in (the shopping lists) afresh, as the web services are
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "sInstance", null);
        Activity home = AppRunner.launch();
        // The stand-in afresh, with a handle on it
        server = AppRunner.backend();
        if (data != null) {
            server.stop();
            server = new BackendServer();
            System.setProperty(BuildConstant.BASE_URL_PROPERTY, server.start(0, data));
        }
        Steps.tapTab(home, 1);
        if (store != null) {
            result(home, store, R.id.button_select_store);
        }
        return home;
    }

    /**
     * Taps on a screen.
     */
    interface Tap {
        void on(Activity screen) throws Exception;
    }

    /**
     * On the sign-in screen that the activity started, signs in as the sample account.
     */
    static void signIn(Activity caller) throws Exception {
        Activity signIn = AppRunner.start(AppRunner.nextStarted(caller));
        Steps.signIn(signIn);
        assertTrue(signIn.isFinishing());
        AppRunner.settle();
    }

    /**
     * Starts the activity the caller asked a result of, taps the views given (a text or an id
     * on that screen, or taps of its own) and hands its result back to the caller.
     */
    static Activity result(Activity caller, Object... taps) throws Exception {
        IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Activity screen = AppRunner.start(request.intent);
        for (Object view : taps) {
            if (view instanceof Tap) {
                ((Tap) view).on(screen);
            } else if (view instanceof String) {
                Steps.tap(screen, (String) view);
            } else {
                Steps.tap(screen.findViewById((Integer) view));
            }
        }
        AppRunner.returnTo(caller, request.intent, screen);
        return screen;
    }

    /**
     * A finger down and up on the view, at the fraction of its width given, as the screen
     * hands it on.
     */
    static void touch(View view, float across) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.settle();
    }

    static <T> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.isShown()) {
            if (type.isInstance(root)) {
                found.add(type.cast(root));
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * The coupons shown on the tab, each as "name savings".
     */
    static List<String> coupons(Activity home) {
        List<String> shown = new ArrayList<>();
        for (SVCoupon coupon : all(home.findViewById(R.id.coupons_adapter), SVCoupon.class)) {
            shown.add(coupon.getProductDescText() + " " + coupon.getSavingsText());
        }
        return shown;
    }

    /**
     * The texts shown on the screen, one a line.
     */
    static String shown(Activity screen) {
        return shown(screen.getWindow().getDecorView());
    }

    private static String shown(View root) {
        StringBuilder text = new StringBuilder();
        for (TextView view : all(root, TextView.class)) {
            text.append(view.getText()).append('\n');
        }
        return text.toString();
    }

    /**
     * The first coupon shown with the name given.
     */
    static SVCoupon coupon(Activity home, String name) {
        for (SVCoupon coupon : all(home.findViewById(R.id.coupons_adapter), SVCoupon.class)) {
            if (name.equals(coupon.getProductDescText())) {
                return coupon;
            }
        }
        throw new AssertionError("No coupon " + name + " shown");
    }

    /**
     * The count the tab's toolbar shows.
     */
    static String count(Activity home) {
        return ((TextView) home.findViewById(R.id.couponsToolBar_centerText)).getText().toString();
    }

    /**
     * The texts of the alert in front, one a line.
     */
    static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? shown(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * The items of the active shopping list, as the realtime-database stand-in holds them: name
     * and quantity.
     */
    static Map<String, Object> shoppingList() {
        AppPreferences preferences = Steps.prefs();
        final Map<String, Object> items = new TreeMap<>();
        FirebaseDatabase.getInstance().getReference("list_items").child(preferences.getCustomerFirebaseToken())
                .child(preferences.getActiveListId()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot list) {
                        for (DataSnapshot item : list.getChildren()) {
                            items.put(item.child("item_name").getValue(String.class), item.child("quantity").getValue());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        AppRunner.settle();
        return items;
    }
}
