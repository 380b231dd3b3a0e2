package com.ixvito.android.rewards;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.AppRunner;
import com.ixvito.android.Steps;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the rewards tests do as the user: tap in dialogs, sign in from the Rewards tab, and set the
 * remote feature flags.
 */
final class User {

    static final String CARDLESS_ID = "900000000017";

    private User() {
    }

    static void tapInDialog(String text) {
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Opens the Rewards tab anew, as after a visit to another tab.
     */
    static void reopenRewards(Activity home) {
        Steps.tapTab(home, 1);
        Steps.tapTab(home, 3);
    }

    /**
     * Starts the app, opens the Rewards tab and signs in from it; returns Home, on Rewards.
     */
    static Activity signedInOnRewards() throws Exception {
        Activity home = AppRunner.launch();
        Steps.tapTab(home, 3);
        Steps.tap(home, "Sign In");
        Steps.signIn(AppRunner.follow(home));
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
        Steps.tap(home, "View My Card Information");
        Activity card = AppRunner.follow(home);
        Steps.tap(card, "Remove");
        tapInDialog("Remove");
        return card;
    }
}
