/*
 * Checks which single prompt HomePresenterImpl.checkPromptsToDisplay picks from the preferences
 * and remote config, and how verifyPhoneNumber grades input. Each prompts call builds a fresh
 * presenter over the same AppPreferences and attaches a recorder that logs view calls into mCalls
 * and answers the notifications query. It returns the calls with that query removed. The main test
 * changes one preference at a time, so each assertion shows one rule, in the order terms, phone,
 * notifications.
 */
package com.ixvito.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.home.presenter.HomePresenterImpl;
import com.ixvito.android.feature.home.view.HomeView;
import com.ixvito.android.preferences.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Which prompt Home shows (the remote config has privacy policy and terms 1.0 and the phone
 * prompt on), and how the phone number is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptRulesTest {

    private final List<String> mCalls = new ArrayList<>();
    private AppComponent mApp;
    private AppPreferences mPrefs;

    @Before
    public void signedInWithCurrentVersions() {
        mApp = ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent();
        // Reset before every test because the main test replaces the defaults with a single
        // phone_num_prompt entry.
        mApp.firebaseRemoteConfig().setDefaults(R.xml.remote_config_defaults);
        mPrefs = mApp.appPreferences();
        mPrefs.setIsLoggedIn(true);
        mPrefs.setPrivacyPolicyVersion("1.0");
        mPrefs.setTermsOfUseVersion("1.0");
    }

    @After
    public void defaultsBack() {
        // Puts the XML defaults back after that replacement so later tests see them.
        mApp.firebaseRemoteConfig().setDefaults(R.xml.remote_config_defaults);
    }

    private List<String> prompts(boolean notificationsEnabled) {
        mCalls.clear();
        HomePresenterImpl home = new HomePresenterImpl(mApp.storesModel(), mPrefs, mApp.firebaseRemoteConfig(),
                mApp.signInUpModel());
        home.onAttachView(HomeSteps.recorder(HomeView.class, mCalls, notificationsEnabled));
        home.checkPromptsToDisplay();
        // remove(Object) drops one occurrence of the query, leaving only the prompts that were
        // shown.
        mCalls.remove("isNotificationsEnabled()");
        return mCalls;
    }

    @Test
    public void termsThenPhoneThenNotificationsPromptShowWhenTheirConditionsHold() {
        // Only an old privacy policy gives privacyPolicyUpdated, both old give bothPPTOUUpdated,
        // and old terms alone give termsOfUseUpdated; a terms prompt is chosen instead of the
        // phone prompt.
        mPrefs.setPrivacyPolicyVersion("0.9");
        assertEquals(Arrays.asList("showTermsUpdatedPrompt(privacyPolicyUpdated)"), prompts(true));
        mPrefs.setTermsOfUseVersion("0.9");
        assertEquals(Arrays.asList("showTermsUpdatedPrompt(bothPPTOUUpdated)"), prompts(true));
        mPrefs.setPrivacyPolicyVersion("1.0");
        assertEquals(Arrays.asList("showTermsUpdatedPrompt(termsOfUseUpdated)"), prompts(true));

        mPrefs.setTermsOfUseVersion("1.0");
        // With both versions current and no phone number on the profile, the phone prompt shows.
        assertEquals(Arrays.asList("showPhoneNumberPrompt()"), prompts(true));
        mPrefs.setNotNowPhoneNumber(true);
        // Not now skips the phone prompt, so the notifications prompt appears when notifications
        // are off; when they are on, no prompt appears.
        assertEquals(Arrays.asList("showNotificationPrompt()"), prompts(false));
        assertEquals(Collections.emptyList(), prompts(true));
        mPrefs.setNotNowPhoneNumber(false);
        // Don't ask again suppresses the phone prompt on its own, without Not now.
        mPrefs.setDoNotAskAgainPhoneNumber(true);
        assertEquals(Collections.emptyList(), prompts(true));
        mPrefs.setDoNotAskAgainPhoneNumber(false);

        // No phone prompt with a number on the profile, with a linked card, or with the flag off
        mPrefs.setMobilePhone("2155550142");
        assertEquals(Collections.emptyList(), prompts(true));
        mPrefs.setMobilePhone(null);
        mPrefs.setIsLinkAvailable(true);
        assertEquals(Collections.emptyList(), prompts(true));
        mPrefs.setIsLinkAvailable(false);
        // With the remote flag off, no phone prompt shows even with no number, no linked card and
        // neither skip flag.
        mApp.firebaseRemoteConfig().setDefaults(Collections.singletonMap("phone_num_prompt", (Object) "false"));
        mPrefs.setPrivacyPolicyVersion("");
        mPrefs.setTermsOfUseVersion("");
        assertEquals(Collections.emptyList(), prompts(true));

        // Signed out: only the notifications prompt, and not after Don't ask again
        mPrefs.setIsLoggedIn(false);
        mPrefs.setPrivacyPolicyVersion("0.9");
        // Once signed out, an old policy version no longer prompts; only the notifications prompt
        // shows while notifications are off.
        assertEquals(Arrays.asList("showNotificationPrompt()"), prompts(false));
        mPrefs.setDoNotAskAgainPushPrompt(true);
        // Don't ask again for the push prompt leaves nothing to show.
        assertEquals(Collections.emptyList(), prompts(false));
    }

    @Test
    public void phoneNumberMustBeTenDigits() {
        HomePresenterImpl home = new HomePresenterImpl(mApp.storesModel(), mPrefs, mApp.firebaseRemoteConfig(),
                mApp.signInUpModel());
        home.onAttachView(HomeSteps.recorder(HomeView.class, mCalls, true));
        assertFalse(home.verifyPhoneNumber(""));
        assertFalse(home.verifyPhoneNumber("215-555-0123"));
        assertFalse(home.verifyPhoneNumber("215555012"));
        assertTrue(home.verifyPhoneNumber("2155550123"));
        // Empty input, input with dashes (ten digits or not), nine digits and ten plain digits
        // each lead to their own view call, in this order.
        assertEquals(Arrays.asList("showPhoneNumberError(phoneNumberEmpty)", "showPhoneNumberError(notAPhoneNumber)",
                "showPhoneNumberError(invalidPhoneNumber)", "hidePhoneNumberError()"), mCalls);
    }
}
