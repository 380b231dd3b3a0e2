package com.ixvito.android.account;

import static com.ixvito.android.AppRunner.nextStarted;
import static com.ixvito.android.AppRunner.settleUntil;
import static com.ixvito.android.Steps.EMAIL;
import static com.ixvito.android.Steps.PASSWORD;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.Steps.messageBox;
import static com.ixvito.android.Steps.messageText;
import static com.ixvito.android.account.AccountSteps.header;
import static com.ixvito.android.account.AccountSteps.tab;
import static com.ixvito.android.account.AccountSteps.tabs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.fuelrewards.view.AddOrRequestCardActivity;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.home.view.HomeFragment;
import com.ixvito.android.feature.myaccount.view.ChangePasswordActivity;
import com.ixvito.android.feature.myaccount.view.ContactUsActivity;
import com.ixvito.android.feature.myaccount.view.StoreSummaryFragment;
import com.ixvito.android.feature.stores.view.FindStoreActivity;
import com.ixvito.android.feature.stores.view.StoreDetailsActivity;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.organisms.SVContactUsB2C;
import com.ixvito.android.svchemistry.organisms.SVStoreSummaryB2C;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Each job of the account screen, from the app's start, against the web-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountJobsTest {

    /**
     * LoginManager.getInstance returns one shared object, so a session or a local account set by
     * one test would otherwise carry into the next.
     */
    @After
    public void logOutOfFacebook() {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().setLocalAccount(null);
    }

    @Test
    public void accountScreenShowsTheTabsOfTheSignInStateAndRefreshesAfterSignIn() throws Exception {
        // Not signed in, the account screen offers only two tabs.
        Activity account = AccountSteps.openAccount(AppRunner.launch());
        assertArrayEquals(new String[]{"STORE", "HELP"}, tabs(account).getTabs());
        assertEquals("Sign In", header(account).getSignInOutButton().getSecondaryButtonText());

        // AccountSteps.signIn goes through the sign-in activity and then resumes this screen; the
        // refreshed tabs and header are checked after that resume.
        AccountSteps.signIn(account);

        assertArrayEquals(new String[]{"ACCOUNT", "STORE", "SUBSCRIBE", "HELP"}, tabs(account).getTabs());
        assertEquals("Sign out", header(account).getSignInOutButton().getSecondaryButtonText());
        assertEquals(EMAIL, header(account).getSignedUsernameTv().getText().toString());
        assertTrue(account.getFragmentManager().findFragmentById(R.id.myaccount_child_frame) instanceof StoreSummaryFragment);

        // Once closed, the screen takes no more profile pictures from the bus
        Drawable picture = header(account).getProfileImage().getImageView().getDrawable();
        // After destruction the screen must not take events from the bus; the drawable is compared
        // by identity, so any new picture set on the header would fail assertSame.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(account);
        EventUtils.sendProfilePicUpdated(((ApplicationClass) account.getApplication()).getAppComponent().provideRxBus(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertSame(picture, header(account).getProfileImage().getImageView().getDrawable());
    }

    @Test
    public void profileEditsAreSavedOnTheStandInAndShown() throws Exception {
        Activity account = AccountSteps.signedInAccount();
        tab(account, "ACCOUNT");
        // setText fires the fields' text watchers as typing would.
        field(account, R.id.profile_details_form_name, 0).setText("Janet");
        field(account, R.id.profile_details_form_phone_number, 0).setText("2155550177");
        field(account, R.id.profile_details_form_street_address, 0).setText("200 Federal St");
        field(account, R.id.profile_details_form_city, 0).setText("");
        // The state row holds two fields: index 1 is the zip and index 0 is the state.
        field(account, R.id.profile_details_form_state, 1).setText("08103");
        // The zip lookup finishes later, so the test settles repeatedly (at most 50 times) until
        // the state field is no longer empty.
        settleUntil(() -> field(account, R.id.profile_details_form_state, 0).length() > 0);
        // The zip looks up its state, and the city left blank
        assertEquals("NJ", field(account, R.id.profile_details_form_state, 0).getText().toString());
        assertEquals("Camden", field(account, R.id.profile_details_form_city, 0).getText().toString());

        // Submitting asks for confirmation first; the message box's right button confirms.
        account.findViewById(R.id.profile_details_submit_button).performClick();
        assertEquals("Save the changes to your profile?", messageText());
        messageBox().getDoubleButton().getRightButton().performClick();
        settleUntil(() -> "Janet".equals(AppRunner.server().getCustomer(EMAIL).getAsJsonObject("profile").get("firstName").getAsString()));

        JsonObject profile = AppRunner.server().getCustomer(EMAIL).getAsJsonObject("profile");
        assertEquals("Janet", profile.get("firstName").getAsString());
        assertEquals("2155550177", profile.get("mobilePhone").getAsString());
        JsonObject address = profile.getAsJsonObject("address");
        // Joined into one string so a single assertion shows all four parts of the address.
        assertEquals("200 Federal St|Camden|NJ|08103", address.get("streetAddress").getAsString() + "|"
                + address.get("city").getAsString() + "|" + address.get("state").getAsString() + "|"
                + address.get("zipcode").getAsString());
        // Opened again, the tab shows the profile as stored
        tab(account, "STORE");
        // Reloaded, the phone number comes back formatted: the stored 2155550177 shows as (215)
        // 555-0177.
        tab(account, "ACCOUNT");
        assertEquals("Janet", field(account, R.id.profile_details_form_name, 0).getText().toString());
        assertEquals("(215) 555-0177", field(account, R.id.profile_details_form_phone_number, 0).getText().toString());
        assertEquals("Camden", field(account, R.id.profile_details_form_city, 0).getText().toString());
    }

    @Test
    public void changePasswordShowsTheServersErrorThenChangesIt() throws Exception {
        Activity change = AccountSteps.openChangePassword();
        assertTrue(change instanceof ChangePasswordActivity);

        // A wrong current password is tried first, so the server's error shows up in the form.
        field(change, R.id.oldPassword, 0).setText("Wrong2024!");
        field(change, R.id.newPassword, 0).setText("Fresh2025x");
        change.findViewById(R.id.change_password_save_button).performClick();
        SVFormErrorB2C error = change.findViewById(R.id.form_error_password);
        // The error view becomes visible only after the web call returns, so the test waits for
        // it.
        settleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("The current password you entered is incorrect.", error.getErrorText());
        // A failed change keeps the screen open for another try.
        assertFalse(change.isFinishing());

        field(change, R.id.oldPassword, 0).setText(PASSWORD);
        change.findViewById(R.id.change_password_save_button).performClick();
        // Success finishes the activity; settleUntil stops as soon as it is finishing.
        settleUntil(change::isFinishing);
        assertTrue(change.isFinishing());
        assertEquals("Fresh2025x", AppRunner.server().getCustomer(EMAIL).get("password").getAsString());
        // Signing in with the new password works, with the old one no longer
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        assertTrue(app.getAppComponent().signInUpModel().signIn(EMAIL, "Fresh2025x", "NATIVE").blockingFirst());
        // onErrorReturnItem turns the failed sign-in's error into false, so blockingFirst returns
        // instead of throwing.
        assertFalse(app.getAppComponent().signInUpModel().signIn(EMAIL, PASSWORD, "NATIVE")
                .onErrorReturnItem(false).blockingFirst());
    }

    @Test
    public void storeTabShowsMyStoreWithItsDistanceAndItsActions() throws Exception {
        // Location, the call permission and a phone app are set up before the screen opens, so
        // they are in place when it starts.
        Steps.allowLocation();
        Steps.grant(Manifest.permission.CALL_PHONE);
        Steps.installPhoneApp();
        Activity account = AccountSteps.signedInAccount();
        // moveTo idles first, so the app's pending location requests are made before the fix
        // arrives.
        Steps.moveTo(39.95, -75.16);
        SVStoreSummaryB2C store = account.findViewById(R.id.store_summary);
        // Settles until the distance view is shown, at most 50 times.
        settleUntil(() -> store.getStoreDistance().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, store.getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.loading_map).getVisibility());
        // The map stand-in is centred on the store
        MapFragment map = (MapFragment) account.getFragmentManager().findFragmentById(R.id.myaccount_child_frame)
                .getChildFragmentManager().findFragmentById(store.getmMapView().getId());
        // A one-element array lets the lambda pass the map out, because a lambda may capture only
        // effectively final locals.
        GoogleMap[] ready = new GoogleMap[1];
        map.getMapAsync(googleMap -> ready[0] = googleMap);
        settleUntil(() -> ready[0] != null);
        View mapView = map.getView();
        // The store's coordinates project to the centre of the map view, so the camera is on the
        // store.
        assertEquals(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2),
                ready[0].getProjection().toScreenLocation(new LatLng(39.9526, -75.1652)));
        assertEquals("Ixvito Market Center City", store.getStoreName().getText().toString());
        assertEquals("My Store", store.getCallOutBar().getTopLabel().getText().toString());
        // From the fix 39.95,-75.16 to the store 39.9526,-75.1652: 0.0026° of latitude is about
        // 0.18 mi and 0.0052° of longitude is about 0.28 mi at this latitude, which gives about
        // 0.33 mi.
        assertEquals("0.33 mi", store.getStoreDistance().getText().toString());

        store.getStorePhoneNumber().performClick();
        // The right button confirms the call dialog, and the ACTION_CALL then resolves to the
        // phone app added above.
        messageBox().getDoubleButton().getRightButton().performClick();
        Intent call = nextStarted(account);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // trim() drops any spaces around the number in the tel: data.
        assertEquals("(215) 555-0101", call.getData().getSchemeSpecificPart().trim());
        store.getCallOutBar().getBottomLabel().performClick();
        // The directions link runs from the device's fix (saddr) to the store (daddr).
        assertEquals("http://maps.google.com/maps?saddr=39.95,-75.16&daddr=39.9526,-75.1652",
                nextStarted(account).getDataString());
        store.getStoreDetails().performClick();
        // nextStarted with a type also asserts which activity was started.
        assertEquals("1001", nextStarted(account, StoreDetailsActivity.class).getStringExtra("STORE_ID"));
        account.findViewById(R.id.button_find_another_store).performClick();
        // follow actually starts the requested activity, so its class is checked on the instance.
        assertTrue(AppRunner.follow(account) instanceof FindStoreActivity);
    }

    @Test
    public void subscriptionToggleIsSavedOnTheStandIn() throws Exception {
        Activity account = AccountSteps.signedInAccount();
        tab(account, "SUBSCRIBE");
        // The row starts selected; the first click on its switch below turns it off.
        assertTrue(account.findViewById(R.id.email_floating_table_row).isSelected());

        ((ViewGroup) account.findViewById(R.id.email_floating_table_row)).getChildAt(0).performClick();
        settleUntil(() -> !acceptsEmail());
        assertFalse(acceptsEmail());
        assertFalse(account.findViewById(R.id.email_floating_table_row).isSelected());

        ((ViewGroup) account.findViewById(R.id.email_floating_table_row)).getChildAt(0).performClick();
        settleUntil(() -> acceptsEmail());
        // The second click turns it back on, so the toggle is checked in both directions.
        assertTrue(acceptsEmail());
    }

    @Test
    public void helpOpensTheWebPagesAndTheAssociateCardScreen() throws Exception {
        Activity account = AccountSteps.signedInAccount();
        tab(account, "HELP");
        String site = AppRunner.server().getBaseUrl();
        String[][] pages = {{"FAQs", site + "/faq.html"},
                {"Privacy Policy", site + "/privacy-policy.html"},
                {"Terms of Use", site + "/terms-of-use.html"}};
        // Row and column of each page's tile in the tile list: FAQs at row 0, column 0, and the
        // other two in row 1.
        int[][] tiles = {{0, 0}, {1, 0}, {1, 1}};
        ViewGroup tileList = account.findViewById(R.id.tile_list);
        for (int i = 0; i < pages.length; i++) {
            ((ViewGroup) tileList.getChildAt(tiles[i][0])).getChildAt(tiles[i][1]).performClick();
            // Only the intent is checked; the web view itself is not started.
            Intent page = nextStarted(account, WebViewActivity.class);
            assertEquals(pages[i][0], page.getStringExtra("WebViewTitle"));
            assertEquals(pages[i][1], page.getStringExtra("WebViewUrl"));
        }

        account.findViewById(R.id.help_add_associate_card).performClick();
        Activity addCard = AppRunner.follow(account);
        assertTrue(addCard instanceof AddOrRequestCardActivity);
        // The expected header is read through the activity's resources, so a change to the string
        // itself does not break the test.
        assertEquals(addCard.getString(R.string.add_associate_card_header),
                ((TextView) addCard.findViewById(R.id.addcard_help_text)).getText().toString());
    }

    @Test
    public void contactUsCallsAndSendsFeedbackWithTheEncryptedLog() throws Exception {
        Steps.grant(Manifest.permission.CALL_PHONE);
        Steps.installPhoneApp();
        // Not signed in: Contact Us is reached from Help without an account.
        Activity account = AccountSteps.openAccount(AppRunner.launch());
        tab(account, "HELP");
        ((ViewGroup) ((ViewGroup) account.findViewById(R.id.tile_list)).getChildAt(0)).getChildAt(1).performClick();
        Activity contact = AppRunner.follow(account);
        assertTrue(contact instanceof ContactUsActivity);
        SVContactUsB2C contactUs = contact.findViewById(R.id.contact_us);
        // The store's phone number, the fourth action text, is filled in later, so the test waits
        // until it is non-empty.
        settleUntil(() -> contactUs.getStoreContactInfo().getActionTextView4().length() > 0);

        // Expected text of the two phone rows, in row order; each is also the number dialled.
        String[] numbers = {"8005550123", "(215) 555-0111"};
        TextView[] rows = {contactUs.getStoreContactInfo().getActionTextView3(),
                contactUs.getStoreContactInfo().getActionTextView4()};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(numbers[i], rows[i].getText().toString());
            rows[i].performClick();
            messageBox().getDoubleButton().getRightButton().performClick();
            // The tel: data carries the number exactly as the row shows it.
            assertEquals(numbers[i], nextStarted(contact).getData().getSchemeSpecificPart().trim());
        }

        contactUs.getStoreFeedback().getActionTextView().performClick();
        // The feedback action starts an ACTION_SEND with the log as its stream.
        Intent email = nextStarted(contact);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/plain", email.getType());
        // The attachment, the log file through the manifest's file provider, is the gzipped log
        // encrypted by RNCryptor with the app's log key
        assertEquals(Uri.parse("content://com.ixvito.android.shopnsave.provider/logs/Ixvito.log"),
                email.getParcelableExtra(Intent.EXTRA_STREAM));
        // The log file holds Base64 text of the ciphertext; decrypting gives Base64 again, and
        // decoding that gives the gzip bytes.
        String sent = new String(Files.readAllBytes(new File(contact.getFilesDir(), "Ixvito.log").toPath()), "UTF-8");
        byte[] gzip = Base64.decode(new String(new AES256JNCryptor().decryptData(Base64.decode(sent, Base64.DEFAULT),
                "LOG_FILE_ENCRYPTION_KEY_HERE_32B".toCharArray()), "UTF-8"), Base64.DEFAULT);
        // Those bytes must equal the .zp file the app wrote, so the log is that file, encrypted.
        assertArrayEquals(Files.readAllBytes(new File(contact.getFilesDir(), "Ixvito.zp").toPath()), gzip);
        // 0x1f8b is the pair of magic bytes that starts every gzip stream; the 0xff masks stop the
        // signed bytes from sign-extending.
        assertEquals(0x1f8b, ((gzip[0] & 0xff) << 8) | (gzip[1] & 0xff));
    }

    @Test
    public void signOutEndsTheAppAndFacebookSessionsAndShowsTheHomeTab() throws Exception {
        // The Shop tab (index 4) is selected first, so the last check shows that sign-out returns
        // to the Home tab rather than to the tab left open.
        HomeActivity home = (HomeActivity) AppRunner.launch();
        home.getBottomTabBar().selectTab(4, true);
        AppRunner.settle();
        Activity account = AccountSteps.openAccount(home);
        header(account).getSignInOutButton().performClick();
        Activity signIn = AppRunner.follow(account);
        // The Facebook button signs in with this local profile; the header then shows its first
        // and last names.
        LoginManager.getInstance().setLocalAccount(new Profile("10150000000000077", "Pat", "Kim", null,
                "pat.kim@example.com", "19102", "Philadelphia", "PA"));
        signIn.findViewById(R.id.facebook_button).performClick();
        settleUntil(signIn::isFinishing);
        AccountSteps.resume(account);
        assertEquals("Pat Kim", header(account).getSignedUsernameTv().getText().toString());

        header(account).getSignInOutButton().performClick();
        assertEquals("Are you sure you want to sign out?", messageText());
        // Confirming sign-out clears both the app's login and the Facebook access token.
        messageBox().getDoubleButton().getRightButton().performClick();

        assertFalse(Steps.prefs().isLoggedIn());
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(account.isFinishing());
        // The result is not delivered by itself: returnTo hands the finished account screen's
        // result to Home, with its intent as the request, and settles.
        AppRunner.returnTo(home, account.getIntent(), account);
        assertTrue(Steps.shownFragment(home) instanceof HomeFragment);
    }

    private static boolean acceptsEmail() {
        return AppRunner.server().getCustomer(EMAIL).getAsJsonObject("communication").get("acceptEmail").getAsBoolean();
    }
}
