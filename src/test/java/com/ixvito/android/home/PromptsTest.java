/*
 * Plays the prompts for a signed-in user on the real Home against the backend server: the updated
 * privacy policy, then the phone number, then notifications. Each step takes the newest showing
 * dialog through prompt(), taps a button and settles so backend calls finish. Only then are the
 * server's customer record or AppPreferences checked. The prompts are answered in turn, since each
 * read takes whichever dialog was shown last.
 */
package com.ixvito.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5: the prompts a signed-in user gets on Home, one after the other.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    // Accepted privacy policy 0.9 (remote config has 1.0) and has no phone number
    private static final String EMAIL = "robin.diaz@example.com";

    @Test
    public void updatedPolicyPromptLinksAndRecordsAcceptanceThenPhonePromptSavesTheNumber() throws Exception {
        // Kept so the saved customer record can be read back.
        BackendServer backend = AppRunner.backend();
        Activity home = HomeSteps.launchSignedIn(EMAIL);

        TextView text = prompt().findViewById(R.id.updated_terms_text);
        // The whole text equals we_updated_pp; the first clickable span within it is the policy
        // link.
        assertEquals(home.getString(R.string.we_updated_pp), text.getText().toString());
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // The link opens the privacy policy page, resolved against the run's base URL, in the web
        // view.
        Intent page = AppRunner.nextStarted(home, WebViewActivity.class);
        assertEquals(System.getProperty("ixvito.baseUrl") + "/privacy-policy.html",
                page.getStringExtra(WebViewActivity.KEY_WEB_VIEW_URL));

        // Accepting must store 1.0 both on the server and in the preferences, and set the
        // terms-updated flag.
        prompt().getMessageBox().getPrimaryButton().performClick();
        AppRunner.settle();
        JsonObject accepted = backend.getCustomer(EMAIL).getAsJsonObject("account").getAsJsonObject("privacyPolicy");
        assertEquals("1.0", accepted.get("privacyPolicy").getAsString());
        assertEquals("1.0", Steps.prefs().getPrivacyPolicyVersion());
        assertTrue(Steps.prefs().isTermsUpdated());

        // Next, the phone number prompt
        SVFormRowB2C row = prompt().findViewById(R.id.phone_number_text_row);
        // The form row wraps its EditText, so Steps.find searches the row for it.
        EditText phone = (EditText) Steps.find(row, view -> view instanceof EditText);
        phone.setText("215555");
        prompt().findViewById(R.id.save_button).performClick();
        // Six digits fail the length check; the error appears in the row's message bar and nothing
        // is saved.
        assertEquals(home.getString(R.string.error_invalid_phone_number_length), row.getMessageBarText());
        phone.setText("2155550123");
        prompt().findViewById(R.id.save_button).performClick();
        AppRunner.settle();
        // Ten digits are saved to the profile on the server, and the prompt changes to its
        // thank-you text.
        assertEquals("2155550123", backend.getCustomer(EMAIL).getAsJsonObject("profile").get("mobilePhone").getAsString());
        assertEquals("Thank you! Your phone number has been saved to your profile.",
                ((TextView) prompt().findViewById(R.id.help_text)).getText().toString());
    }

    @Test
    public void phonePromptNotNowAndDontAskAgainThenNotificationsPromptOpensSettings() throws Exception {
        AppRunner.backend();
        // Notifications are turned off first so that the notifications prompt is offered after the
        // phone prompt.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity home = HomeSteps.launchSignedIn(EMAIL);
        prompt().getMessageBox().getPrimaryButton().performClick(); // accepts the updated policy
        AppRunner.settle();

        prompt().findViewById(R.id.not_now_text_button).performClick();
        // Not now is recorded in the preferences.
        assertTrue(Steps.prefs().isNotNowPhoneNumber());
        // Not now lasts until the user signs in again; then Don't ask again
        ApplicationClass app = (ApplicationClass) home.getApplication();
        EventUtils.sendUserSingedOutEvent(app, app.bus());
        home = HomeSteps.launchSignedIn(EMAIL);
        // The phone prompt is back after signing in again; Don't ask again sets its own flag and
        // clears Not now.
        prompt().findViewById(R.id.do_not_ask_again_text_button).performClick();
        assertTrue(Steps.prefs().isDoNotAskAgainPhoneNumber());
        assertFalse(Steps.prefs().isNotNowPhoneNumber());

        // Then the notifications prompt, whose Settings opens the app's settings
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", home.getPackageName(), null));
        // The settings intent must resolve so that the Settings button can start it.
        Steps.installAppFor(settings);
        SVMessageBoxDialog notifications = prompt();
        ((SVDoubleButtonB2C) notifications.findViewById(R.id.double_button)).getRightButton().performClick();
        // The started intent must match the app-details settings for this package in action and
        // data.
        Intent opened = AppRunner.nextStarted(home);
        assertEquals(settings.getAction(), opened.getAction());
        assertEquals(settings.getData(), opened.getData());

        shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        // With notifications now on, returning from settings leaves the dialog no longer showing.
        shadowOf(home).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertFalse(notifications.isShowing());
    }

    private static SVMessageBoxDialog prompt() {
        // Takes the newest dialog shown and fails at once if it is no longer showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (SVMessageBoxDialog) dialog;
    }
}
