/*
 * Drives the account screen and the change-password screen under Robolectric, checking which
 * inputs the forms reject on the device and how server refusals appear. Each test gets its screen
 * from AccountSteps, types through Steps.field and taps views directly. Dialogs are read through
 * messageBox and messageText, and per-row errors through rowMessage. Two tests finish by reading
 * the customer record from AppRunner.server() to show that a refused change was never stored.
 */
package com.ixvito.android.account;

import static com.ixvito.android.AppRunner.settleUntil;
import static com.ixvito.android.Steps.EMAIL;
import static com.ixvito.android.Steps.PASSWORD;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.Steps.messageBox;
import static com.ixvito.android.Steps.messageText;
import static com.ixvito.android.Steps.rowMessage;
import static com.ixvito.android.account.AccountSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks the account jobs rest on: what the forms refuse before asking the stand-in, and how
 * its refusals show.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountRulesTest {

    @Test
    public void profileSaveAsksOnlyForAValidChangedFormAndShowsTheServersRefusal() throws Exception {
        Activity account = AccountSteps.signedInAccount();
        tab(account, "ACCOUNT");
        // The same save view is tapped for every attempt below, so each result depends on the
        // field values left by the steps before it.
        View save = account.findViewById(R.id.profile_details_submit_button);
        // Nothing has been edited yet, so the save gives the no-changes message instead of the
        // confirmation dialog.
        save.performClick();
        assertEquals("There are no changes to save.", messageText());
        // Dismissing the message here is what lets the later assertNull(messageBox()) calls see no
        // dialog at all.
        messageBox().getPrimaryButton().performClick();
        // A new e-mail address alone is a change
        field(account, R.id.profile_details_email_address, 0).setText("sam.new@example.com");
        save.performClick();
        assertEquals("Save the changes to your profile?", messageText());
        // The left button backs out without saving, as the right one is what sends the request
        // further down. The e-mail is then restored so the later checks see only the phone and zip
        // edits.
        messageBox().getDoubleButton().getLeftButton().performClick();
        field(account, R.id.profile_details_email_address, 0).setText(EMAIL);

        // Six digits break the ten-digit rule. The error appears on the row itself and no
        // confirmation dialog opens, so an invalid field stops the save before anything is asked.
        field(account, R.id.profile_details_form_phone_number, 0).setText("215555");
        save.performClick();
        assertNull(messageBox());
        assertEquals("Phone number must be 10 digits.",
                rowMessage(account, R.id.profile_details_form_phone_number));
        // A new phone alone is a change
        field(account, R.id.profile_details_form_phone_number, 0).setText("2155550188");
        // Index 1 of the state row is the zip field, and "191" has three digits against the five
        // required.
        field(account, R.id.profile_details_form_state, 1).setText("191");
        save.performClick();
        assertNull(messageBox());
        assertEquals("Zip code must be 5 digits.",
                rowMessage(account, R.id.profile_details_form_state));
        field(account, R.id.profile_details_form_state, 1).setText("19103");
        // The row's first field is filled only some time after a valid zip is typed, so the test
        // waits for it before tapping save.
        settleUntil(() -> field(account, R.id.profile_details_form_state, 0).length() > 0);
        save.performClick();
        assertEquals("Save the changes to your profile?", messageText());

        // Another account's e-mail address is refused by the stand-in
        messageBox().getDoubleButton().getLeftButton().performClick();
        // This address already belongs to another customer on the server.
        field(account, R.id.profile_details_email_address, 0).setText("pat.kim@example.com");
        save.performClick();
        messageBox().getDoubleButton().getRightButton().performClick();
        SVFormErrorB2C error = account.findViewById(R.id.form_error);
        // The form error appears only once the server has answered, so the test waits for it to
        // become visible.
        settleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("An account with this e-mail address already exists.", error.getErrorText());
        // The stored phone is still the old number, although the form also held a valid new one,
        // so the refused save wrote nothing.
        assertEquals("2155550142", AppRunner.server().getCustomer(EMAIL).getAsJsonObject("profile").get("mobilePhone").getAsString());
    }

    @Test
    public void changePasswordChecksItsRulesBeforeAskingTheServer() throws Exception {
        // The three attempts below each break one rule, and none of them may reach the server.
        Activity change = AccountSteps.openChangePassword();
        View save = change.findViewById(R.id.change_password_save_button);

        // A new password with an empty current field fails on the current-password row.
        field(change, R.id.newPassword, 0).setText("Fresh2025x");
        save.performClick();
        // The save button takes one tap per turn of the main loop
        AppRunner.settle();
        assertEquals("Current password is required.",
                rowMessage(change, R.id.oldPassword));
        field(change, R.id.oldPassword, 0).setText(PASSWORD);
        // "fresh" is five characters long and has no digit, so it breaks both the length part and
        // the number part of the rule.
        field(change, R.id.newPassword, 0).setText("fresh");
        save.performClick();
        AppRunner.settle();
        assertEquals("Use 8 to 20 characters with at least one letter and one number, and no spaces.",
                rowMessage(change, R.id.newPassword));
        // A new password equal to the current one passes the row checks, but it is refused by the
        // form-level error view rather than by a row message.
        field(change, R.id.newPassword, 0).setText(PASSWORD);
        save.performClick();
        AppRunner.settle();
        assertEquals("The new password must be different from the current password.",
                ((SVFormErrorB2C) change.findViewById(R.id.form_error_password)).getErrorText());

        // The screen stays open and the stored password is unchanged, so none of the three
        // attempts was sent.
        assertFalse(change.isFinishing());
        assertEquals(PASSWORD, AppRunner.server().getCustomer(EMAIL).get("password").getAsString());
    }

    @Test
    public void subscriptionRefusedByTheServerKeepsTheStoredChoiceAndSaysSo() throws Exception {
        Activity account = AccountSteps.signedInAccount();
        tab(account, "SUBSCRIBE");
        // A restarted stand-in knows no session: the save is refused
        AppRunner.backend();
        ((ViewGroup) account.findViewById(R.id.email_floating_table_row)).getChildAt(0).performClick();
        settleUntil(() -> messageBox() != null);

        assertEquals("Your subscription could not be updated. Please try again.", messageText());
        // The row still shows as selected after the refusal, so the screen keeps the choice the
        // server holds.
        assertEquals(true, account.findViewById(R.id.email_floating_table_row).isSelected());
    }

    @Test
    public void helpOffersTheAssociateCardOnlyWhenSignedIn() throws Exception {
        // Opened from a fresh launch without signing in, so this is the signed-out help tab.
        Activity account = AccountSteps.openAccount(AppRunner.launch());
        tab(account, "HELP");

        // GONE, not just hidden, so the card also takes no space in the layout.
        assertEquals(View.GONE, account.findViewById(R.id.help_add_associate_card).getVisibility());
    }
}
