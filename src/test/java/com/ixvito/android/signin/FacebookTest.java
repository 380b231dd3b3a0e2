/*
 * Drives the Facebook buttons of the sign-in/sign-up screen end to end under Robolectric. Each
 * test opens the screen from Home, puts a profile on the SDK's LoginManager through logInAs, taps
 * a button and lets AppRunner settle the login and web calls. One test follows a profile with no
 * e-mail or zip to the missing-data screen, fills it in and reads back the customer record the
 * test server stored. The other taps the sign-up tab's button for an account the server already
 * has and checks the saved login state.
 */
package com.ixvito.android.signin;

import static com.ixvito.android.Steps.click;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.Steps.rowMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.signin_up.view.FacebookDataMissingActivity;
import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreActivity;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign in or up with the Facebook login stand-in, as the Facebook account set on this device.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    @Test
    public void facebookLoginWithoutEmailAndZipAsksForThemCreatesTheAccountAndGoesToTheStoreStep() throws Exception {
        Activity signIn = Screens.openSignIn();
        // The profile carries only an id and a name, with e-mail and zip left null; that gap is
        // what leads to the missing-data screen instead of sign-up.
        logInAs(signIn, R.id.facebook_button, new Profile("10150077", "Robin", "Park", null, null, null, null, null));
        // logInAs has already settled the login, so the screen the sign-in screen opened can be
        // read at once.
        Activity missing = AppRunner.follow(signIn);
        assertTrue(missing instanceof FacebookDataMissingActivity);
        assertEquals(missing.getString(R.string.email_zip_missing_heading),
                ((SVStepProcessHeaderB2C) missing.findViewById(R.id.step_process_header)).getTitleText());

        // Continue with both fields empty must stop on the form; only the e-mail row's required
        // message is checked here.
        click(missing, R.id.continue_button);
        assertEquals(missing.getString(R.string.email_required), rowMessage(missing, R.id.email_form_row));
        // With a well-formed e-mail and a five-digit zip, the second Continue passes the checks
        // and sends the sign-up.
        field(missing, R.id.email_form_row, 0).setText("robin.park@example.com");
        field(missing, R.id.zip_form_row, 0).setText("19103");
        click(missing, R.id.continue_button);
        // Lets the sign-up call to the test server finish before the next screen and the stored
        // customer are read.
        AppRunner.settle();

        assertTrue(AppRunner.follow(missing) instanceof SignUpSelectStoreActivity);
        // The customer is looked up by the typed e-mail; its Facebook id, last name and zip show
        // the profile and the typed zip were merged into one record.
        JsonObject customer = AppRunner.server().getCustomer("robin.park@example.com");
        assertEquals("10150077", customer.get("facebookId").getAsString());
        assertEquals("Park", customer.getAsJsonObject("profile").get("lastName").getAsString());
        assertEquals("19103", customer.getAsJsonObject("profile").getAsJsonObject("address").get("zipcode").getAsString());
    }

    @Test
    public void anExistingFacebookAccountJustSignsIn() throws Exception {
        Activity signIn = Screens.openSignIn();
        ((SVTabsB2C) signIn.findViewById(R.id.tabs)).selectTab(1);
        // From the sign-up tab: the account exists (409), so the app signs it in instead.
        logInAs(signIn, R.id.facebook_button_sign_up,
                new Profile("10150001", "Alex", "Kim", null, "alex.kim@example.com", "19102", "Philadelphia", "PA"));

        // The screen closes itself with RESULT_OK and starts nothing else, so an existing account
        // never reaches the store step the first test does.
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertNull(AppRunner.nextStarted(signIn));
        AppPreferences preferences = Steps.prefs();
        assertTrue(preferences.isLoggedIn());
        assertEquals("FACEBOOK", preferences.getLoginType());
        // The stored login id differs from the profile's Facebook id, so it comes from the
        // server's reply, not from the profile.
        assertEquals("100002", preferences.getCustomerLoginId());
    }

    /**
     * Taps a Facebook button with the account on the device, then lets the login, the Graph
     * request and the web calls complete.
     */
    private static void logInAs(Activity signIn, int buttonId, Profile account) {
        // Logging out first drops any session still held, so the tap below goes through a new
        // login with the account set next.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().setLocalAccount(account);
        click(signIn, buttonId);
        AppRunner.settle();
    }
}
