package com.ixvito.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVProfileHeaderB2C;
import com.ixvito.backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The taps of the account jobs: the app from its launcher against a fresh stand-in, the account
 * icon of the tab in front, sign-in from the account screen's header, its tabs and dialogs.
 */
final class AccountSteps {

    static final String EMAIL = "jane.doe@example.com";
    static final String PASSWORD = "Shop2024!";

    /** The stand-in the app of the last launch() talks to. */
    static BackendServer sServer;

    private AccountSteps() {
    }

    /** As AppRunner.launch(), keeping the stand-in for the test to read. */
    static HomeActivity launch() throws Exception {
        // ButterKnife's tap debounce is one static flag, set again by a message to the main
        // loop; a test that ended before that message ran would leave every @OnClick dead.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        sServer = AppRunner.backend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return (HomeActivity) AppRunner.follow(AppRunner.start(
                main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)));
    }

    /** Taps the account icon of the tab in front and returns the account screen. */
    static Activity openAccount(HomeActivity home) throws Exception {
        Fragment tab = home.getFragmentManager().findFragmentById(R.id.fragment_container);
        ((SVAppBarB2C) tab.getView().findViewById(R.id.app_bar)).getIconRight().performClick();
        return AppRunner.follow(home);
    }

    /** The app from its start, signed in as the sample customer, on the account screen. */
    static Activity signedInAccount() throws Exception {
        Activity account = openAccount(launch());
        signIn(account, EMAIL, PASSWORD);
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
    static void signIn(Activity account, String email, String password) throws Exception {
        header(account).getSignInOutButton().performClick();
        Activity signIn = AppRunner.follow(account);
        field(signIn, R.id.email, 0).setText(email);
        field(signIn, R.id.password, 0).setText(password);
        signIn.findViewById(R.id.sign_in_button).performClick();
        settleUntil(signIn::isFinishing);
        resume(account);
    }

    /** Lets the app run until the condition holds (web calls take their time), at most ~50 settles. */
    static void settleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) {
            AppRunner.settle();
        }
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

    /** The index-th text box of a form row (rows build their text fields in code). */
    static EditText field(Activity activity, int rowId, int index) {
        return editTexts(activity.findViewById(rowId), new ArrayList<EditText>()).get(index);
    }

    private static List<EditText> editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The message box of the dialog shown last, or null when it has been closed. */
    static SVMessageBoxB2C messageBox() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SVMessageBoxDialog && dialog.isShowing()
                ? ((SVMessageBoxDialog) dialog).getMessageBox() : null;
    }

    static String messageText() {
        return messageBox().getMessageTextView().getText().toString();
    }

    /** The activity this one started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
