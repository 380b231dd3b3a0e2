package com.ixvito.android.rewards;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVFormRow;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the rewards tests do as the user: read and tap what a screen shows, type into form rows,
 * sign in from the Rewards tab, and set the remote feature flags.
 */
final class User {

    static final String EMAIL = "jane.doe@example.com";
    static final String CARD = "44000000011";
    static final String CARDLESS_ID = "900000000017";

    private User() {
    }

    /**
     * The shown text view under root whose text is exactly the given one, or null.
     */
    static TextView text(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown text (the view around it that takes the tap) and lets the app settle.
     */
    static void tap(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("Not on screen: " + text);
        }
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.settle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Taps a tab of Home's bottom bar.
     */
    static void tapTab(Activity home, String tab) {
        tap(home.findViewById(R.id.bottom_navigation_tab_bar), tab);
    }

    /**
     * Opens the Rewards tab anew, as after a visit to another tab.
     */
    static void reopenRewards(Activity home) {
        tapTab(home, "Coupons");
        tapTab(home, "Rewards");
    }

    static EditText field(Activity activity, int rowId) {
        return ((SVFormRow) activity.findViewById(rowId)).getTextFieldAtPosition(0).getEditText();
    }

    static String rowMessage(Activity activity, int rowId) {
        return ((SVFormRow) activity.findViewById(rowId)).getMessageBarText();
    }

    /**
     * Types the sample account into the sign-in screen and signs in.
     */
    static void signIn(Activity signIn) {
        field(signIn, R.id.email).setText(EMAIL);
        field(signIn, R.id.password).setText("Shop2024!");
        signIn.findViewById(R.id.sign_in_button).performClick();
        AppRunner.settle();
    }

    /**
     * Starts the app, opens the Rewards tab and signs in from it; returns Home, on Rewards.
     */
    static Activity signedInOnRewards() throws Exception {
        Activity home = AppRunner.launch();
        tapTab(home, "Rewards");
        tap(home, "Sign In");
        signIn(AppRunner.follow(home));
        return home;
    }

    /**
     * The remote feature flags as a fetch would bring them, with the texts the rewards screens
     * read; the remote-config stand-in serves them as its values.
     */
    static void flags(boolean fuelBalance, boolean associateCard) {
        Map<String, Object> values = new HashMap<>();
        values.put("rewards_program_name", "Ixvito Rewards");
        values.put("customer_service_phone_num", "8005550123");
        values.put("phone_num_mapping", "mobilePhone");
        values.put("carded_banner_enabled", true);
        values.put("fuel_balance_enabled", fuelBalance);
        values.put("associate_card_enabled", associateCard);
        FirebaseRemoteConfig.getInstance().setDefaults(values);
    }

    /**
     * From the Fuel Rewards tab: opens the card information and removes the card there; returns
     * that screen.
     */
    static Activity removeCardFromFuelRewards(Activity home) throws Exception {
        tap(home, "View My Card Information");
        Activity card = AppRunner.follow(home);
        tap(card, "Remove");
        tapInDialog("Remove");
        return card;
    }
}
