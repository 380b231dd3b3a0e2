package com.ixvito.android.account;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVProfileHeaderB2C;

import java.util.Arrays;

/**
 * The taps of the account jobs: the account icon of the tab in front, sign-in from the account
 * screen's header, its tabs.
 */
final class AccountSteps {

    private AccountSteps() {
    }

    /** Taps the account icon of the tab in front and returns the account screen. */
    static Activity openAccount(Activity home) throws Exception {
        ((SVAppBarB2C) Steps.shownFragment(home).getView().findViewById(R.id.app_bar)).getIconRight().performClick();
        return AppRunner.follow(home);
    }

    /** The app from its start, signed in as the sample customer, on the account screen. */
    static Activity signedInAccount() throws Exception {
        Activity account = openAccount(AppRunner.launch());
        signIn(account);
        return account;
    }

    /** Signed in, the Change action of the Account tab's password: the change-password screen. */
    static Activity openChangePassword() throws Exception {
        Activity account = signedInAccount();
        tab(account, "ACCOUNT");
        ((SVFormRowB2C) account.findViewById(R.id.profile_details_password)).getTextFieldAtPosition(0)
                .getActionTextView().performClick();
        return AppRunner.follow(account);
    }

    /** Signs in from the account screen's header; the screen is resumed as the user returns. */
    static void signIn(Activity account) throws Exception {
        header(account).getSignInOutButton().performClick();
        Activity signIn = AppRunner.follow(account);
        Steps.signIn(signIn);
        AppRunner.settleUntil(signIn::isFinishing);
        resume(account);
    }

    static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        AppRunner.settle();
    }

    static SVProfileHeaderB2C header(Activity account) {
        return account.findViewById(R.id.myaccount_profile_header);
    }

    static SVTabsB2C tabs(Activity account) {
        return account.findViewById(R.id.myaccount_tabs);
    }

    /** Taps the account screen's tab with this label. */
    static void tab(Activity account, String label) {
        tabs(account).selectTab(Arrays.asList(tabs(account).getTabs()).indexOf(label));
        AppRunner.settle();
    }
}
