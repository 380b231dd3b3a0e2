/*
 * Checks the rules the prescription refill flow enforces: field format checks on the find step,
 * the server's refusals, how the scanner treats codes that are not a usable label QR code, and
 * that submitting waits for a pickup day. The flow is opened and driven through Shop helpers, and
 * the current step is read with Shop.step.
 */
package com.ixvito.android.shop;

import static com.ixvito.android.Steps.click;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.Steps.formError;
import static com.ixvito.android.Steps.rowMessage;
import static com.ixvito.android.shop.Shop.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.prescription_refill.view.FindPrescriptionFragment;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionSubmittedFragment;
import com.ixvito.svclibrary.molecules.SVFormRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks the refill steps rest on: the number and phone checks, the stand-in's refusals, the
 * scanned code and the pickup day.
 */
@RunWith(RobolectricTestRunner.class)
public class RefillRulesTest {

    @Test
    public void findChecksEachFieldAndShowsTheRefusals() throws Exception {
        Activity refill = Shop.openRefill();
        // Three empty fields give three required messages. The phone row shows the 10-digit
        // message even when empty.
        Shop.find(refill, "", "", "");
        assertEquals("Prescription number is required.", rowMessage(refill, R.id.prescription_number));
        assertEquals("Pharmacy number is required.", rowMessage(refill, R.id.pharmacy_number));
        assertEquals("Please enter a 10-digit phone number.", rowMessage(refill, R.id.phone_number));

        // Letters fail the digits-only checks, and a 9-digit phone fails the 10-digit rule.
        Shop.find(refill, "12a4567", "01a1", "215555014");
        assertEquals("Prescription number can contain numbers only.", rowMessage(refill, R.id.prescription_number));
        assertEquals("Pharmacy number can contain numbers only.", rowMessage(refill, R.id.pharmacy_number));
        assertEquals("Please enter a 10-digit phone number.", rowMessage(refill, R.id.phone_number));

        // Six and three digits fail the 7- and 4-digit rules. A phone typed with parentheses, a
        // space and a dash passes with no message.
        Shop.find(refill, "123456", "010", "(215) 555-0199");
        assertEquals("Prescription number must be 7 digits.", rowMessage(refill, R.id.prescription_number));
        assertEquals("Pharmacy number must be 4 digits.", rowMessage(refill, R.id.pharmacy_number));
        assertEquals("", rowMessage(refill, R.id.phone_number));

        // Once the formats are valid, the server is asked. Its refusals show as the form error
        // while the flow stays on the find step.
        Shop.find(refill, "1234567", "0101", "2155550199");
        assertEquals("The phone number doesn't match the one on the prescription.", formError(refill, R.id.form_error));
        Shop.find(refill, "7654321", "0102", "2155550199");
        assertEquals("This prescription has no refills left. Please call your pharmacy.", formError(refill, R.id.form_error));
        assertTrue(step(refill) instanceof FindPrescriptionFragment);
    }

    @Test
    public void scannerPassesOverOtherCodesAndALabelCodeWithoutBothNumbersIsRefused() throws Exception {
        Activity refill = Shop.openRefill();
        // Taps the scan icon of the pharmacy row and grants the camera when it is asked for.
        click(((SVFormRow) refill.findViewById(R.id.pharmacy_number)).getTextFieldAtPosition(0).getRightIcon());
        Steps.grantAsked(refill, Manifest.permission.CAMERA);
        // A CODE_128 code is passed over: the scanner stays open and no field is filled.
        assertFalse(Shop.scan(refill, BarcodeFormat.CODE_128, "1234567 0101").isFinishing());
        assertEquals("", field(refill, R.id.prescription_number, 0).getText().toString());

        click(((SVFormRow) refill.findViewById(R.id.pharmacy_number)).getTextFieldAtPosition(0).getRightIcon());
        // A QR code with only a prescription number is accepted by the scanner, which closes. The
        // form then refuses it with the invalid-code error and leaves the fields empty.
        assertTrue(Shop.scan(refill, BarcodeFormat.QR_CODE, "RX 1234567").isFinishing());
        assertEquals(refill.getString(R.string.invalid_qr_code), formError(refill, R.id.form_error));
        assertEquals("", field(refill, R.id.prescription_number, 0).getText().toString());
    }

    @Test
    public void submitWaitsForAPickupDayAndTodayIsRecordedAsToday() throws Exception {
        Activity refill = Shop.openRefill();
        Shop.find(refill, Shop.RX, Shop.PHARMACY, Shop.PHONE);
        click(refill, R.id.confirm_prescription_button);
        // Submit stays disabled until a pickup day is chosen.
        assertFalse(refill.findViewById(R.id.submit_button).isEnabled());
        click(refill, R.id.radio_button_tomorrow);
        // Tomorrow and then today are tapped; the last choice wins.
        click(refill, R.id.radio_button_today);
        click(refill, R.id.submit_button);
        AppRunner.settle();
        assertTrue(step(refill) instanceof PrescriptionSubmittedFragment);
        // Today is recorded as day 0; RefillTest shows tomorrow as day 1.
        assertEquals(0, AppRunner.server().getRefills().get(0).get("pickupDay").getAsInt());
        assertEquals("Your order will be ready later today.\n\nPlease bring a photo ID when you pick it up.",
                RefillTest.text(refill, R.id.prescription_submitted_order_available));
    }
}
