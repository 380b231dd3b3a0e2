/*
 * Walks the refill flow from the Shop tab through its fragment steps: find, confirm, pickup time
 * and submitted. It runs with the FrameworkBack shadow, which pops the activity's fragment back
 * stack before finishing, so back can step through the flow. The first test covers a prescription
 * the server doesn't know and filling the form from a scanned label. The second records a refill
 * for tomorrow and checks what the server received. text is shared with RefillRulesTest.
 */
package com.ixvito.android.shop;

import static com.ixvito.android.Steps.click;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.shop.Shop.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.prescription_refill.view.ConfirmPrescriptionFragment;
import com.ixvito.android.feature.prescription_refill.view.FindPrescriptionFragment;
import com.ixvito.android.feature.prescription_refill.view.PickupTimeFragment;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionSubmittedFragment;
import com.ixvito.svclibrary.molecules.SVFormError;
import com.ixvito.svclibrary.molecules.SVFormRow;
import com.ixvito.svclibrary.molecules.SVPrescriptionDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The refill flow from the Shop tab, against the stand-in's sample prescriptions.
 */
@RunWith(RobolectricTestRunner.class)
// Back pops the refill steps as on a device (FrameworkBack). A sandbox that earlier tests used
// keeps making Robolectric's own Activity shadow, so a package list of its own gives a new one.
@Config(shadows = FrameworkBack.class, instrumentedPackages = "com.ixvito.android.shop.back")
public class RefillTest {

    @Test
    public void unknownNumberShowsTheErrorAndScanningTheLabelFindsThePrescription() throws Exception {
        Activity refill = Shop.openRefill();
        assertTrue(step(refill) instanceof FindPrescriptionFragment);
        // A well-formed number the server doesn't have gives the not-found form error.
        Shop.find(refill, "7777777", Shop.PHARMACY, Shop.PHONE);
        SVFormError error = refill.findViewById(R.id.form_error);
        assertTrue(error.isShown());
        assertEquals("We couldn't find that prescription at this pharmacy.", error.getErrorText());

        click(((SVFormRow) refill.findViewById(R.id.prescription_number)).getTextFieldAtPosition(0).getRightIcon());
        Steps.grantAsked(refill, Manifest.permission.CAMERA);
        // A QR label carrying both the prescription and store numbers fills both fields and hides
        // the earlier error.
        Shop.scan(refill, BarcodeFormat.QR_CODE, "RX 1234567 STORE 0101");
        assertEquals(Shop.RX, field(refill, R.id.prescription_number, 0).getText().toString());
        assertEquals(Shop.PHARMACY, field(refill, R.id.pharmacy_number, 0).getText().toString());
        assertFalse(error.isShown());
        assertEquals("(215) 555-0142", field(refill, R.id.phone_number, 0).getText().toString());

        // The scanned values are enough for the find step to reach the confirm step with the
        // server's prescription details.
        click(refill, R.id.find_prescription_button);
        AppRunner.settle();
        assertTrue(step(refill) instanceof ConfirmPrescriptionFragment);
        SVPrescriptionDetails details = refill.findViewById(R.id.prescription_detail);
        assertEquals("Rx #1234567", details.getPrescriptionNumberText());
        assertEquals("Amoxicillin 500 mg capsules", details.getPrescriptionNameText());
        assertEquals("Philadelphia, PA 19102", details.getAddress2Text());
    }

    @Test
    public void confirmThenTomorrowAndSubmitRecordsTheRefillAndBackStepsThroughTheFlow() throws Exception {
        Activity refill = Shop.openRefill();
        Shop.find(refill, Shop.RX, Shop.PHARMACY, Shop.PHONE);
        click(refill, R.id.confirm_prescription_button);
        assertTrue(step(refill) instanceof PickupTimeFragment);
        // Back pops pickup time to confirm, then confirm to find, which keeps the number typed
        // earlier.
        refill.onBackPressed();
        assertTrue(step(refill) instanceof ConfirmPrescriptionFragment);
        refill.onBackPressed();
        assertTrue(step(refill) instanceof FindPrescriptionFragment);
        assertEquals(Shop.RX, field(refill, R.id.prescription_number, 0).getText().toString());

        // Going forward again needs a new search from the find step.
        Shop.find(refill, Shop.RX, Shop.PHARMACY, Shop.PHONE);
        click(refill, R.id.confirm_prescription_button);
        View submit = refill.findViewById(R.id.submit_button);
        assertFalse(submit.isEnabled());
        click(refill, R.id.radio_button_tomorrow);
        // Tomorrow enables submit, and the submitted step follows once the request settles.
        click(submit);
        AppRunner.settle();
        assertTrue(step(refill) instanceof PrescriptionSubmittedFragment);
        List<JsonObject> refills = AppRunner.server().getRefills();
        assertEquals(1, refills.size());
        assertEquals(Shop.RX, refills.get(0).get("prescriptionNumber").getAsString());
        // Tomorrow is recorded as pickup day 1, against 0 for today in RefillRulesTest.
        assertEquals(1, refills.get(0).get("pickupDay").getAsInt());
        assertEquals("Your order will be ready tomorrow.", text(refill, R.id.prescription_submitted_order_available));
        assertEquals("Ixvito Market Center City", text(refill, R.id.prescription_submitted_storename));

        // FrameworkBack finishes only when nothing can be popped, so the back stack is empty on
        // the submitted step.
        refill.onBackPressed();
        assertTrue(refill.isFinishing());
    }

    /**
     * Reads a view's text; the ID must belong to a TextView, or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
