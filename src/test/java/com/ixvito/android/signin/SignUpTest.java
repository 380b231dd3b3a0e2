/*
 * Walks the steps that follow a successful sign-up form: store selection, rewards card, contact
 * info and confirmation. The first test completes every step, checks what the test server and
 * preferences stored, then reads the manifest's task affinities to show how the confirmation ends
 * the flow but leaves Home. The second sets the carded_banner_enabled remote-config default to
 * false, so the card step drops out and the headers count two steps. The third tries Back, skip,
 * the left buttons and the close icons on each step, and feeds a scanned barcode into the card
 * field.
 */
package com.ixvito.android.signin;

import static com.ixvito.android.Steps.click;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.signin.Screens.clickLeft;
import static com.ixvito.android.signin.Screens.clickRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.barcode.view.BarcodeScannerActivity;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.signin_up.view.SignUpAddRewardsCardActivity;
import com.ixvito.android.feature.signin_up.view.SignUpConfirmationActivity;
import com.ixvito.android.feature.signin_up.view.SignUpInfoActivity;
import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreActivity;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.svclibrary.molecules.SVFormRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * Sign up from Home's Sign In: the store, rewards card, contact and confirmation steps.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void signUpRunsTheStoreCardContactAndConfirmationStepsAndEndsSignedIn() throws Exception {
        Activity store = Screens.signUp(Screens.openSignIn(), "new.user@example.com", "Fresh2024", "19123");
        assertTrue(store instanceof SignUpSelectStoreActivity);
        // The list is measured and laid out by hand at 1080 by 2000 pixels so its first row exists
        // as a child view and can be tapped.
        RecyclerView stores = store.findViewById(R.id.store_list);
        stores.measure(0, 0);
        stores.layout(0, 0, 1080, 2000);
        stores.getChildAt(0).performClick();
        // Confirms the chosen store; settle lets its call finish before the next screen is read.
        click(store, R.id.button_sign_up_select_store);
        AppRunner.settle();

        Activity card = AppRunner.follow(store);
        assertTrue(card instanceof SignUpAddRewardsCardActivity);
        // An eleven-digit number the server accepts; the claim it records is read below by index
        // 0.
        field(card, R.id.card_number_form_row, 0).setText("44000000029");
        field(card, R.id.last_name_form_row, 0).setText("Lee");
        clickRight(card, R.id.double_button);
        AppRunner.settle();
        JsonObject claim = AppRunner.server().getClaimedCards().get(0);
        assertEquals("44000000029", claim.get("cardNumber").getAsString());

        Activity info = AppRunner.follow(card);
        assertTrue(info instanceof SignUpInfoActivity);
        // The contact step starts with the zip typed on the sign-up form.
        assertEquals("19123", field(info, R.id.form_state, 1).getText().toString());
        // A new known zip runs the lookup, which fills both the state and the city.
        field(info, R.id.form_state, 1).setText("08103");
        AppRunner.settle();
        assertEquals("NJ", field(info, R.id.form_state, 0).getText().toString());
        assertEquals("Camden", field(info, R.id.form_city, 0).getText().toString());
        field(info, R.id.form_name, 0).setText("Sam");
        field(info, R.id.form_name, 1).setText("Lee");
        field(info, R.id.form_phone_number, 0).setText("2155550199");
        // Saving sends the profile to the server, and the claimed card number becomes the digital
        // id in preferences.
        clickRight(info, R.id.btnDouble);
        AppRunner.settle();
        JsonObject profile = AppRunner.server().getCustomer("new.user@example.com").getAsJsonObject("profile");
        assertEquals("Sam", profile.get("firstName").getAsString());
        assertEquals("08103", profile.getAsJsonObject("address").get("zipcode").getAsString());
        assertEquals("44000000029", Steps.prefs().getDigitalId());

        Activity confirmation = AppRunner.follow(info);
        assertTrue(confirmation instanceof SignUpConfirmationActivity);
        // Tapping the confirmation's button closes it and leaves the user signed in.
        click(confirmation, R.id.btnLetGo);
        assertTrue(confirmation.isFinishing());
        assertTrue(Steps.prefs().isLoggedIn());
        // finishAffinity ends every step down to the sign-in screen, and leaves Home open.
        PackageManager packages = confirmation.getPackageManager();
        // The confirmation and SignInUpActivity share an affinity while HomeActivity has another,
        // which is checked in the manifest rather than by watching each activity finish.
        String flow = packages.getActivityInfo(confirmation.getComponentName(), 0).taskAffinity;
        assertEquals(flow, packages.getActivityInfo(new ComponentName(store, SignInUpActivity.class), 0).taskAffinity);
        assertNotEquals(flow, packages.getActivityInfo(new ComponentName(store, HomeActivity.class), 0).taskAffinity);
    }

    @Test
    public void withoutTheCardedBannerTheStoreStepLeadsToContactInfoInTwoSteps() throws Exception {
        Activity signIn = Screens.openSignIn();
        // The flag is set before the sign-up tap that opens the store step.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("carded_banner_enabled", false));
        Activity store = Screens.signUp(signIn, "two.steps@example.com", "Fresh2024", "19123");
        // The headers show step_text_1_2 and then step_text_2_2, and skip on the store step goes
        // straight to contact info with no card step between.
        assertEquals(store.getString(R.string.step_text_1_2), header(store, R.id.step_process_header).getStepText());
        click(store, R.id.skip_step_button);
        Activity info = AppRunner.follow(store);
        assertTrue(info instanceof SignUpInfoActivity);
        assertEquals(info.getString(R.string.step_text_2_2), header(info, R.id.svsStepProcessHeader_signup_info).getStepText());
        click(info, R.id.txtSkipTheStep);
        Activity confirmation = AppRunner.follow(info);
        assertTrue(confirmation instanceof SignUpConfirmationActivity);
        // The confirmation's close icon also ends it.
        header(confirmation, R.id.header).getCloseIcon().performClick();
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void eachStepTakesSkipBackAndCloseAndTheCardStepTakesAScannedNumber() throws Exception {
        Activity store = Screens.signUp(Screens.openSignIn(), "steps@example.com", "Fresh2024", "19123");
        // Back on the store step does not finish it.
        store.onBackPressed();
        assertFalse(store.isFinishing());
        click(store, R.id.skip_step_button);
        Activity card = AppRunner.follow(store);
        assertTrue(card instanceof SignUpAddRewardsCardActivity);

        // With the camera granted, the field's right icon starts the scanner for a result.
        Steps.grant(Manifest.permission.CAMERA);
        ((SVFormRow) card.findViewById(R.id.card_number_form_row)).getTextFieldAtPosition(0).getRightIcon().performClick();
        ShadowActivity.IntentForResult scan = shadowOf(card).getNextStartedActivityForResult();
        // Checks that the activity started is the barcode scanner.
        AppRunner.nextStarted(card, BarcodeScannerActivity.class);
        // An OK result with a barcodeRawValue extra fills the card number field with the scanned
        // digits.
        shadowOf(card).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("barcodeRawValue", "44000000029"));
        assertEquals("44000000029", field(card, R.id.card_number_form_row, 0).getText().toString());
        // The card step's left button finishes it and returns to the store step.
        clickLeft(card, R.id.double_button);
        assertTrue(card.isFinishing());

        // A new card screen is opened and skipped to a contact screen, whose left button finishes
        // it.
        click(store, R.id.skip_step_button);
        card = AppRunner.follow(store);
        click(card, R.id.skip_step_button);
        Activity info = AppRunner.follow(card);
        assertTrue(info instanceof SignUpInfoActivity);
        clickLeft(info, R.id.btnDouble);
        assertTrue(info.isFinishing());
        // The card screen is still open, so skipping again opens a fresh contact screen.
        click(card, R.id.skip_step_button);
        info = AppRunner.follow(card);
        click(info, R.id.txtSkipTheStep);
        Activity confirmation = AppRunner.follow(info);
        // Back on the confirmation finishes it.
        confirmation.onBackPressed();
        assertTrue(confirmation.isFinishing());

        // Each close icon finishes its own screen, so all three open steps end.
        header(info, R.id.svsStepProcessHeader_signup_info).getCloseIcon().performClick();
        header(card, R.id.step_process_header).getCloseIcon().performClick();
        header(store, R.id.step_process_header).getCloseIcon().performClick();
        assertTrue(info.isFinishing() && card.isFinishing() && store.isFinishing());
    }

    private static SVStepProcessHeaderB2C header(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
