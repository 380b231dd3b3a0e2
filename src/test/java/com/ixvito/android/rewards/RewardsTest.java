/*
 * Exercises the Rewards tab end to end from a launched app. It covers signing in from the
 * signed-out message, the card toolbar and card tab, the coupon list and its search, fuel
 * balances, and the add-card form with scanning, validation, the associate-card mode and the
 * customer-service call. Most tests start from User.signedInOnRewards and change remote flags with
 * User.flags. Flags only show on screen after User.reopenRewards opens the tab anew, so each flags
 * call is followed by a reopen. Results are checked both on screen and in what the backend server
 * recorded, read through AppRunner.server().
 */
package com.ixvito.android.rewards;

import static com.ixvito.android.Steps.CARD;
import static com.ixvito.android.Steps.EMAIL;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.Steps.rowMessage;
import static com.ixvito.android.Steps.tap;
import static com.ixvito.android.Steps.text;
import static com.ixvito.android.rewards.User.CARDLESS_ID;
import static com.ixvito.android.rewards.User.flags;
import static com.ixvito.android.rewards.User.reopenRewards;
import static com.ixvito.android.rewards.User.tapInDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.barcode.view.BarcodeScannerActivity;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.fuelrewards.view.AddOrRequestCardActivity;
import com.ixvito.android.feature.fuelrewards.view.FuelRewardFragment;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsCardActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.widget.WidgetFuelService;
import com.ixvito.svclibrary.atoms.SVBarcode;
import com.ixvito.svclibrary.molecules.SVFloatingTableRow;
import com.ixvito.svclibrary.molecules.SVFormError;
import com.ixvito.svclibrary.molecules.SVFormRow;
import com.ixvito.svclibrary.molecules.SVRewardsToolbar;
import com.ixvito.svclibrary.molecules.SVTabs;
import com.ixvito.svclibrary.organisms.SVSearchToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The jobs of the Rewards tab, from the app's start against the web-service stand-in: signing in
 * from it, the card, the coupons on it, the fuel balance and adding a card.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Test
    public void signedOutRewardsOffersSignInAndComesBackSignedIn() throws Exception {
        Activity home = AppRunner.launch();
        // Tab index 3 is Rewards. Signed out, it shows the full-screen message and hides the
        // rewards toolbar.
        Steps.tapTab(home, 3);
        View message = home.findViewById(R.id.full_screen_message);
        assertNotNull(text(message, "Sign in to see your rewards"));
        assertFalse(home.findViewById(R.id.rewards_tool_bar).isShown());

        tap(message, "Sign In");
        Activity signIn = AppRunner.follow(home);
        assertTrue(signIn instanceof SignInUpActivity);
        // Signing in finishes the sign-in activity. Home's Rewards tab then updates in place: the
        // same message view is hidden and the toolbar carries the card.
        Steps.signIn(signIn);

        assertTrue(signIn.isFinishing());
        assertFalse(message.isShown());
        assertEquals(CARD, ((SVRewardsToolbar) home.findViewById(R.id.rewards_tool_bar)).getBarCode().getBarcodeText());
        // The first tab title carries the coupon count from the server: two coupons give "My
        // Coupons (2)".
        assertArrayEquals(new String[]{"My Coupons (2)", "Fuel Rewards"},
                ((SVTabs) home.findViewById(R.id.rewards_tabs)).getTabs());
    }

    @Test
    public void cardTabShowsTheCardSavesItsPhoneAndRemovesIt() throws Exception {
        Activity home = User.signedInOnRewards();
        // Fuel balance off, associate card on. The reopen that follows is what makes the screens
        // pick up these values.
        flags(false, true);
        reopenRewards(home);
        SVBarcode barcode = ((SVRewardsToolbar) home.findViewById(R.id.rewards_tool_bar)).getBarCode();
        assertEquals(CARD, barcode.getBarcodeText());
        // The barcode must be drawn as a bitmap. Another drawable type fails the cast, and a
        // missing bitmap fails the assertion.
        assertNotNull(((BitmapDrawable) barcode.getBarcodeImageView().getDrawable()).getBitmap());

        tap(home, "My Card");
        assertEquals(CARD, field(home, R.id.reward_card_number, 0).getText().toString());
        // The phone is shown formatted, but a plain 10-digit entry is what gets saved.
        assertEquals("(215) 555-0142", field(home, R.id.reward_card_phone_number, 0).getText().toString());
        field(home, R.id.reward_card_phone_number, 0).setText("2155550100");
        home.findViewById(R.id.my_reward_card_save_button).performClick();
        // Lets the save request reach the server before the stored profile is read.
        AppRunner.settle();
        // The phone is stored under mobilePhone, the same key the phone_num_mapping flag names in
        // User.flags.
        assertEquals("2155550100", customer().getAsJsonObject("profile").get("mobilePhone").getAsString());

        tap(home, "Remove");
        tapInDialog("Remove");
        // After the confirmed removal, the server's account holds the cardless digital ID instead
        // of the card.
        assertEquals(CARDLESS_ID, customer().getAsJsonObject("account").get("digitalId").getAsString());
        assertTrue(home.findViewById(R.id.save_card_button).isShown());
        // With no card, the second tab turns into "Add Card" and the add form's save button
        // appears.
        assertEquals("Add Card", ((SVTabs) home.findViewById(R.id.rewards_tabs)).getSingleTabText(1));
    }

    @Test
    public void myCouponsAreListedSearchedShownAllAndOpened() throws Exception {
        Activity home = User.signedInOnRewards();
        RecyclerView list = home.findViewById(R.id.coupons_list);
        assertEquals(2, list.getAdapter().getItemCount());
        SVSearchToolBar search = home.findViewById(R.id.search_tool_bar);

        // The search filters the two coupons by text. "sunny" keeps one, and "zzz" keeps none,
        // which shows the empty message quoting the query.
        search.getSearchToolBarTextField().setText("sunny");
        AppRunner.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        search.getSearchToolBarTextField().setText("zzz");
        AppRunner.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertNotNull(text(home.findViewById(R.id.no_coupons_layout), "No coupons found for zzz"));

        // The show-all link carries the full count. Tapping it restores both coupons and clears
        // the search text.
        tap(home, "Show all my coupons (2)");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("", search.getSearchToolBarText());
        tap(list, "Sunny Farms");
        // Opening a coupon starts the details screen with the tapped coupon passed as a parcelable
        // extra.
        Intent details = AppRunner.nextStarted(home, CouponDetailsActivity.class);
        assertEquals("1000001", ((Coupon) details.getParcelableExtra(CouponDetailsActivity.COUPON_EXTRA)).couponId);
    }

    @Test
    public void fuelRewardsShowTheBalanceAndTheLinkFollowsTheCard() throws Exception {
        Activity home = User.signedInOnRewards();
        tap(home, "Fuel Rewards");
        SVFloatingTableRow available = home.findViewById(R.id.available_balance);
        SVFloatingTableRow expiring = home.findViewById(R.id.expiring_date);
        // Both amounts come from the server's fuel balance, shown as dollars with two decimals.
        assertEquals("$0.30", available.getRightText());
        assertEquals("Expiring on 12/31/2099", expiring.getTextView().getText().toString());
        assertEquals("$0.10", expiring.getRightText());

        // Removing the card on the card information screen finishes that screen, so Rewards has to
        // be reopened.
        Activity card = User.removeCardFromFuelRewards(home);
        assertTrue(card instanceof MyRewardsCardActivity);
        assertTrue(card.isFinishing());
        reopenRewards(home);
        tap(home, "Fuel Rewards");
        // Without a card, the fuel tab offers an associate card here. The extra tells the add
        // screen to show that mode.
        tap(home, "Add Associate Card");
        Intent add = AppRunner.nextStarted(home, AddOrRequestCardActivity.class);
        assertTrue(add.getBooleanExtra(FuelRewardFragment.KEY_DISPLAY_ASSOCIATE_CARD, false));

        // With the associate-card flag off, the link reads "Add a Card". The extra is read with a
        // default of true, so only an explicit false passes.
        flags(true, false);
        reopenRewards(home);
        tap(home, "Fuel Rewards");
        tap(home, "Add a Card");
        assertFalse(AppRunner.nextStarted(home).getBooleanExtra(FuelRewardFragment.KEY_DISPLAY_ASSOCIATE_CARD, true));
    }

    @Test
    public void aScannedCardIsAddedAndTheCardShown() throws Exception {
        Activity home = User.signedInOnRewards();
        tap(home, "Fuel Rewards");
        // The screen reached after removal is the add form. Its last name is already filled with
        // the signed-in customer's name.
        Activity add = AppRunner.follow(User.removeCardFromFuelRewards(home));
        assertTrue(add instanceof AddOrRequestCardActivity);
        assertEquals("Doe", field(add, R.id.lastname, 0).getText().toString());

        // The camera is granted before the tap, so the scan icon starts the scanner itself rather
        // than a permission request.
        Steps.grant(Manifest.permission.CAMERA);
        scanIcon(add).performClick();
        IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(BarcodeScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's answer comes back in the barcodeRawValue extra, which fills the card
        // number field.
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("barcodeRawValue", CARD));
        assertEquals(CARD, field(add, R.id.cardnumber, 0).getText().toString());

        // Earlier services are cleared so that the next started service can only come from this
        // claim.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        add.findViewById(R.id.save_card_button).performClick();
        AppRunner.settle();
        // The server's list of claimed cards holds one entry per claim, and the first is this
        // card.
        assertEquals(CARD, AppRunner.server().getClaimedCards().get(0).get("cardNumber").getAsString());
        assertNotNull(text(add.findViewById(R.id.save_card_button), "Card Added"));
        assertTrue(add.isFinishing());
        // After claiming, the form finishes and opens the card screen.
        AppRunner.nextStarted(add, MyRewardsCardActivity.class);
        // The claim refreshes the home-screen widget.
        assertEquals(WidgetFuelService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void noCardScreenOpensTheFormInItsModeAndTheWarningCallsCustomerService() throws Exception {
        Activity home = User.signedInOnRewards();
        // With both flags off, the form opened from the no-card screen is the plain one, with a
        // last name and no associate ID.
        flags(false, false);
        reopenRewards(home);
        tap(home, "My Card");
        tap(home, "Remove");
        tapInDialog("Remove");
        reopenRewards(home);
        tap(home, "My Card");
        tap(home, "Add Card");
        assertTrue(home.findViewById(R.id.lastname).isShown());
        assertFalse(home.findViewById(R.id.associateid).isShown());

        flags(false, true);
        reopenRewards(home);
        tap(home, "My Card");
        // With the associate flag on, the form shows the associate ID row.
        tap(home, "Add Associate Card");
        assertTrue(home.findViewById(R.id.associateid).isShown());
        field(home, R.id.cardnumber, 0).setText(CARD);
        field(home, R.id.associateid, 0).setText("123");
        home.findViewById(R.id.save_card_button).performClick();
        // "123" fails the 7-digit rule, so the error sits on the row and nothing is sent.
        assertEquals(home.getString(R.string.associate_id_number_7_digits), rowMessage(home, R.id.associateid));

        // An empty associate ID is not a field error. Saving instead opens a warning dialog
        // offering the customer-service number from the flags, or Continue.
        field(home, R.id.associateid, 0).setText("");
        home.findViewById(R.id.save_card_button).performClick();
        // The permission is granted first. Tapping the number then starts an ACTION_CALL intent
        // with a tel: URI.
        Steps.grant(Manifest.permission.CALL_PHONE);
        tapInDialog("8005550123");
        Intent call = AppRunner.nextStarted(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:8005550123", call.getDataString());
        // The call claims nothing. Only Continue sends the claim, without an associate ID.
        assertTrue(AppRunner.server().getClaimedCards().isEmpty());
        tapInDialog("Continue");
        assertEquals(CARD, AppRunner.server().getClaimedCards().get(0).get("cardNumber").getAsString());
    }

    @Test
    public void addCardFormChecksItsFieldsReportsAnUnknownCardAndScansOnceTheCameraIsAllowed() throws Exception {
        Activity home = User.signedInOnRewards();
        tap(home, "Fuel Rewards");
        Activity add = AppRunner.follow(User.removeCardFromFuelRewards(home));

        // Empty fields each report their required message.
        field(add, R.id.lastname, 0).setText("");
        add.findViewById(R.id.save_card_button).performClick();
        assertEquals(add.getString(R.string.card_number_required), rowMessage(add, R.id.cardnumber));
        assertEquals(add.getString(R.string.last_name_required), rowMessage(add, R.id.lastname));
        // Ten digits fail the 11-digit card rule, and a digit in the last name fails the
        // letters-only rule.
        field(add, R.id.cardnumber, 0).setText("4400000001");
        field(add, R.id.lastname, 0).setText("Doe2");
        add.findViewById(R.id.save_card_button).performClick();
        assertEquals(add.getString(R.string.card_number_11_digits), rowMessage(add, R.id.cardnumber));
        assertEquals(add.getString(R.string.last_name_only_letters), rowMessage(add, R.id.lastname));

        // Eleven digits pass the form checks, but the server knows no such card. The refusal shows
        // as a form error and no claim is recorded.
        field(add, R.id.cardnumber, 0).setText("44000000099");
        field(add, R.id.lastname, 0).setText("Doe");
        add.findViewById(R.id.save_card_button).performClick();
        AppRunner.settle();
        assertEquals(add.getString(R.string.no_card_found), ((SVFormError) add.findViewById(R.id.form_error)).getErrorText());
        assertTrue(AppRunner.server().getClaimedCards().isEmpty());

        // Camera refused once, then allowed in the app's settings: back from there, the scanner opens.
        scanIcon(add).performClick();
        // With the camera not granted, the first tap starts Android's permission request, whose
        // names extra lists the camera first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(add).getNextStartedActivityForResult().intent
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", add.getPackageName(), null));
        // An app is made to answer the details-settings intent, so the dialog's Yes has somewhere
        // to go.
        Steps.installAppFor(settings);
        scanIcon(add).performClick();
        // After the refusal, a second tap offers the app's settings through a dialog instead of
        // asking again.
        tapInDialog("Yes");
        IntentForResult toSettings = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, toSettings.intent.getAction());
        Steps.grant(Manifest.permission.CAMERA);
        // The permission is granted while in settings. Coming back with RESULT_CANCELED, the form
        // checks again and opens the scanner.
        shadowOf(add).receiveResult(toSettings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(BarcodeScannerActivity.class.getName(),
                shadowOf(add).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static View scanIcon(Activity add) {
        // The scan icon is the right icon of the first text field in the card number row.
        return ((SVFormRow) add.findViewById(R.id.cardnumber)).getTextFieldAtPosition(0).getRightIcon();
    }

    private static JsonObject customer() {
        // The server's record of the signed-in test customer.
        return AppRunner.server().getCustomer(EMAIL);
    }
}
