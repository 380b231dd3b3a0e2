/*
 * Checks the validation rules behind sign-up and its later steps. The first test submits the
 * sign-up tab empty, then with badly shaped values, then with partly fixed ones, reading each
 * row's message, and watches the password-rules popover change its icons as the password changes.
 * The second test sends a sign-up the server rejects as a duplicate, then one that goes through.
 * It then tries the card step with badly shaped and unknown cards, the contact step's zip lookup
 * for an unknown and a known zip, and the e-mail check that stops the final save.
 */
package com.ixvito.android.signin;

import static com.ixvito.android.Steps.click;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.Steps.formError;
import static com.ixvito.android.Steps.rowMessage;
import static com.ixvito.android.signin.Screens.clickRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.PopupWindow;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVArrowMenuB2C;
import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.svclibrary.molecules.SVIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the sign-in jobs rest on: the field checks, the password rules, the zip lookup and
 * the error replies.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    @Test
    public void signUpChecksEachFieldAndThePopoverShowsThePasswordRules() throws Exception {
        Activity signIn = Screens.openSignIn();
        ((SVTabsB2C) signIn.findViewById(R.id.tabs)).selectTab(1);
        // Submitting with all three fields empty gives each row its own required message.
        click(signIn, R.id.sign_up_button);
        assertEquals(signIn.getString(R.string.email_required), rowMessage(signIn, R.id.email_sign_up));
        assertEquals(signIn.getString(R.string.password_required), rowMessage(signIn, R.id.password_sign_up));
        assertEquals(signIn.getString(R.string.zip_code_Required), rowMessage(signIn, R.id.zip_sign_up));

        // The popover's top icon is the length rule, the bottom one the letter-and-digit rule.
        field(signIn, R.id.password_sign_up, 0).setText("abc");
        // Typing into the password field is what opens the rules popover, so the application's
        // latest popup window is that popover.
        PopupWindow popover = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popover.isShowing());
        SVArrowMenuB2C rules = ((SVArrowMenuPopOverView) popover.getContentView()).getArrowMenuB2C();
        // "abc" is too short and has no digit, so both rule icons show the error drawable.
        assertEquals(R.drawable.ic_icn_error, icon(rules.getTopIcon()));
        assertEquals(R.drawable.ic_icn_error, icon(rules.getBottomIcon()));
        // Eight letters meet the length rule, flipping the top icon, but still lack a digit, so
        // the bottom icon stays on error.
        field(signIn, R.id.password_sign_up, 0).setText("abcdefgh");
        assertEquals(R.drawable.ic_icn_checked, icon(rules.getTopIcon()));
        assertEquals(R.drawable.ic_icn_error, icon(rules.getBottomIcon()));
        // "abc12345" keeps eight characters and adds digits, so the bottom icon turns to checked
        // as well.
        field(signIn, R.id.password_sign_up, 0).setText("abc12345");
        assertEquals(R.drawable.ic_icn_checked, icon(rules.getBottomIcon()));

        // Each field now has content with the wrong shape: an e-mail with no domain, a password
        // with no digit and a four-digit zip, so format messages replace the required ones.
        field(signIn, R.id.email_sign_up, 0).setText("new.user@");
        field(signIn, R.id.password_sign_up, 0).setText("abcdefgh");
        field(signIn, R.id.zip_sign_up, 0).setText("1912");
        click(signIn, R.id.sign_up_button);
        assertEquals(signIn.getString(R.string.email_incorrect_format), rowMessage(signIn, R.id.email_sign_up));
        assertEquals(signIn.getString(R.string.password_incorrect_format), rowMessage(signIn, R.id.password_sign_up));
        assertEquals(signIn.getString(R.string.zip_code_5_digits), rowMessage(signIn, R.id.zip_sign_up));

        // The e-mail is now well formed and its message clears; "19a23" is five characters long,
        // so the zip row gets the only-digits message instead of the five-digit one.
        field(signIn, R.id.email_sign_up, 0).setText("new.user@example.com");
        field(signIn, R.id.password_sign_up, 0).setText("abc 12345");
        field(signIn, R.id.zip_sign_up, 0).setText("19a23");
        click(signIn, R.id.sign_up_button);
        assertEquals("", rowMessage(signIn, R.id.email_sign_up));
        assertEquals(signIn.getString(R.string.password_incorrect_format), rowMessage(signIn, R.id.password_sign_up));
        assertEquals(signIn.getString(R.string.zip_code_only_digits), rowMessage(signIn, R.id.zip_sign_up));
        // While any row still fails, no next screen is started.
        assertNull(AppRunner.nextStarted(signIn));
    }

    @Test
    public void theStepsShowTheErrorRepliesAndTheZipLookupFillsOnlyKnownZips() throws Exception {
        Activity signIn = Screens.openSignIn();
        // This address already exists on the test server, so signUp returns the sign-in screen
        // itself, which shows the server's reply text.
        assertTrue(Screens.signUp(signIn, "jane.doe@example.com", "Fresh2024", "19123") == signIn);
        assertEquals("An account with this e-mail address already exists.", formError(signIn, R.id.form_error_sign_up));

        // A new address goes on to the store step; this address is also the one the final e-mail
        // check rejects.
        Activity store = Screens.signUp(signIn, "pat@nomail.example", "Fresh2024", "19123");
        click(store, R.id.skip_step_button);
        Activity card = AppRunner.follow(store);
        // A ten-digit card number and a last name with a digit both fail the form, each with its
        // own message.
        field(card, R.id.card_number_form_row, 0).setText("4400000002");
        field(card, R.id.last_name_form_row, 0).setText("L3e");
        clickRight(card, R.id.double_button);
        assertEquals(card.getString(R.string.card_number_11_digits), rowMessage(card, R.id.card_number_form_row));
        assertEquals(card.getString(R.string.last_name_only_letters), rowMessage(card, R.id.last_name_form_row));
        // Eleven digits and a letters-only name pass the form, so the lookup reaches the server,
        // which finds no card; the form shows no_card_found and nothing is claimed.
        field(card, R.id.card_number_form_row, 0).setText("44000000037");
        field(card, R.id.last_name_form_row, 0).setText("Lee");
        clickRight(card, R.id.double_button);
        AppRunner.settle();
        assertEquals(card.getString(R.string.no_card_found), formError(card, R.id.form_error));
        assertTrue(AppRunner.server().getClaimedCards().isEmpty());

        click(card, R.id.skip_step_button);
        Activity info = AppRunner.follow(card);
        // Position 1 of the state row is the zip field; an unknown zip leaves both the state and
        // the city empty after the lookup.
        field(info, R.id.form_state, 1).setText("99999");
        AppRunner.settle();
        assertEquals("", field(info, R.id.form_state, 0).getText().toString().trim());
        assertEquals("", field(info, R.id.form_city, 0).getText().toString());
        // The city is typed by hand before the known zip, so the checks below show the lookup
        // filled the state and left that city in place.
        field(info, R.id.form_city, 0).setText("Center City");
        field(info, R.id.form_state, 1).setText("19103");
        AppRunner.settle();
        assertEquals("PA", field(info, R.id.form_state, 0).getText().toString());
        assertEquals("Center City", field(info, R.id.form_city, 0).getText().toString());

        // The e-mail check (QAS) finds pat@nomail.example undeliverable: nothing is saved.
        field(info, R.id.form_name, 0).setText("Pat");
        field(info, R.id.form_name, 1).setText("Lee");
        // With the names filled, the right button tries the save, but the e-mail check fails: the
        // form shows the format error, the server profile keeps an empty first name, and the
        // screen neither closes nor starts another.
        clickRight(info, R.id.btnDouble);
        AppRunner.settle();
        assertEquals(info.getString(R.string.email_incorrect_format), formError(info, R.id.form_error));
        assertEquals("", AppRunner.server().getCustomer("pat@nomail.example").getAsJsonObject("profile").get("firstName").getAsString());
        assertNull(AppRunner.nextStarted(info));
        assertFalse(info.isFinishing());
    }

    /**
     * Returns the resource id the icon's bitmap was decoded from, so the drawable on screen can be
     * compared with R.drawable ids; the icon must hold a BitmapDrawable.
     */
    private static int icon(SVIcon icon) {
        return shadowOf(((BitmapDrawable) icon.getIconImage().getDrawable()).getBitmap()).getCreatedFromResId();
    }
}
