/*
 * Tests the sign-in screen opened from Home. The first test walks the sign-in form from empty, to
 * badly shaped, to wrong, to right credentials, then checks Home's personalization widget through
 * a reference kept from before sign-in. The second opens forgot password from the password field's
 * action text and gets the server's error for an unknown address and the success state for a known
 * one. The third taps the terms and privacy links through their clickable spans, checks the web
 * view intents, and closes the screen with its close icon and with Back.
 */
package com.ixvito.android.signin;

import static com.ixvito.android.Steps.click;
import static com.ixvito.android.Steps.field;
import static com.ixvito.android.Steps.formError;
import static com.ixvito.android.Steps.rowMessage;
import static com.ixvito.android.signin.Screens.clickRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.feature.signin_up.view.SignInForgotPasswordActivity;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;
import com.ixvito.android.svchemistry.organisms.SVSignInUpHeaderB2C;
import com.ixvito.svclibrary.molecules.SVAppBar;
import com.ixvito.svclibrary.molecules.SVFormRow;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign in, forgot password and the terms and privacy links, from Home's Sign In.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInChecksEachFieldThenSignsInAndHomeShowsTheSignedInState() throws Exception {
        // Home is launched here rather than through Screens.openSignIn so the widget can be kept
        // and checked again once sign-in has finished.
        Activity home = AppRunner.launch();
        SVPersonalizationWidgetB2C widget = home.findViewById(R.id.personalization_widget);
        widget.getPrimaryButton().performClick();
        Activity signIn = AppRunner.follow(home);

        // An empty submit gives both rows their required messages.
        click(signIn, R.id.sign_in_button);
        assertEquals(signIn.getString(R.string.email_required), rowMessage(signIn, R.id.email));
        assertEquals(signIn.getString(R.string.password_required), rowMessage(signIn, R.id.password));

        // Both values have the wrong shape, so format messages replace the required ones.
        field(signIn, R.id.email, 0).setText("jane.doe@");
        field(signIn, R.id.password, 0).setText("Shop1");
        click(signIn, R.id.sign_in_button);
        assertEquals(signIn.getString(R.string.email_incorrect_format), rowMessage(signIn, R.id.email));
        assertEquals(signIn.getString(R.string.password_incorrect_format), rowMessage(signIn, R.id.password));

        field(signIn, R.id.email, 0).setText("jane.doe@example.com");
        // A well-formed but wrong password passes the form checks and reaches the server, whose
        // reply text becomes the form error while the screen stays open.
        field(signIn, R.id.password, 0).setText("Wrong2024!");
        click(signIn, R.id.sign_in_button);
        AppRunner.settle();
        assertEquals("The e-mail address or password you entered is incorrect.", formError(signIn, R.id.form_error));
        assertFalse(signIn.isFinishing());

        // The right password closes the screen with RESULT_OK.
        field(signIn, R.id.password, 0).setText("Shop2024!");
        click(signIn, R.id.sign_in_button);
        AppRunner.settle();
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        // Home has swapped its Sign In button for the rewards and store widgets.
        assertFalse(widget.getPrimaryButton().isShown());
        assertTrue(widget.getStoreWidget().isShown());
    }

    @Test
    public void forgotPasswordSendsTheResetAndAnUnknownEmailShowsTheServerError() throws Exception {
        Activity signIn = Screens.openSignIn();
        ((SVFormRow) signIn.findViewById(R.id.password)).getTextFieldAtPosition(0).getActionTextView().performClick();
        // The password field's action text is the forgot-password link, so following the sign-in
        // screen gives the forgot-password screen.
        Activity forgot = AppRunner.follow(signIn);
        assertTrue(forgot instanceof SignInForgotPasswordActivity);

        // An unknown address reaches the server, and its not-found reply is shown as the form
        // error.
        field(forgot, R.id.email_forgot_password, 0).setText("nobody@example.com");
        clickRight(forgot, R.id.forgot_password_db_buttons);
        AppRunner.settle();
        assertEquals("We couldn't find an account with that e-mail address.",
                formError(forgot, R.id.form_error_forgot_password));

        // For a known address the form error is gone (formError returns null) and the header shows
        // the success text.
        field(forgot, R.id.email_forgot_password, 0).setText("jane.doe@example.com");
        clickRight(forgot, R.id.forgot_password_db_buttons);
        AppRunner.settle();
        assertNull(formError(forgot, R.id.form_error_forgot_password));
        assertEquals(forgot.getString(R.string.forgot_password_success),
                ((SVStepProcessHeaderB2C) forgot.findViewById(R.id.stepprocessheader_forgotpassword)).getDescriptionText());
        // The test server marks the customer with a passwordReset entry, which shows the request
        // arrived.
        assertNotNull(AppRunner.server().getCustomer("jane.doe@example.com").get("passwordReset"));
        SVPrimaryButton done = forgot.findViewById(R.id.forgot_password_primary_button);
        // The primary button now reads the done text, and tapping it closes the screen.
        assertEquals(forgot.getString(R.string.forgot_password_done), done.getPrimaryButton().getText().toString());
        click(forgot, R.id.forgot_password_primary_button);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenTheWebViewAndCloseOrBackLeaveTheFlow() throws Exception {
        Activity signIn = Screens.openSignIn();
        TextView terms = signIn.findViewById(R.id.terms_policy_text);

        // The Terms span starts a web view intent whose URL is the test server's base URL plus the
        // terms page.
        tapLink(terms, "Terms");
        Intent web = AppRunner.nextStarted(signIn);
        assertEquals(AppRunner.server().getBaseUrl() + "/terms-of-use.html", web.getStringExtra("WebViewUrl"));
        // The intent is started by hand to check the web view's title; its left app-bar icon
        // closes it.
        Activity webView = AppRunner.start(web);
        assertTrue(webView instanceof WebViewActivity);
        assertEquals("Terms of Use", ((SVAppBar) webView.findViewById(R.id.app_bar)).getHeaderTextView().getText().toString());
        ((SVAppBar) webView.findViewById(R.id.app_bar)).getIconLeft().performClick();
        assertTrue(webView.isFinishing());

        tapLink(terms, "Privacy Policy");
        // This time only the extras are checked: the privacy page URL and the title the web view
        // will show.
        web = AppRunner.nextStarted(signIn, WebViewActivity.class);
        assertEquals(AppRunner.server().getBaseUrl() + "/privacy-policy.html", web.getStringExtra("WebViewUrl"));
        assertEquals("Privacy Policy", web.getStringExtra("WebViewTitle"));

        ((SVSignInUpHeaderB2C) signIn.findViewById(R.id.sign_in_up_header)).getCloseIcon().performClick();
        assertTrue(signIn.isFinishing());
        // A second sign-in screen shows that Back closes the flow just as the close icon did.
        Activity again = Screens.openSignIn();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /**
     * Calls onClick on each ClickableSpan over the first occurrence of the link text, as a tap on
     * it would; the TextView's text must be a Spanned or the cast fails.
     */
    private static void tapLink(TextView text, String link) {
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.toString().indexOf(link);
        for (ClickableSpan span : spanned.getSpans(start, start + link.length(), ClickableSpan.class)) {
            span.onClick(text);
        }
    }
}
