package com.ixvito.android.signin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;
import com.ixvito.svclibrary.molecules.SVDoubleButton;
import com.ixvito.svclibrary.molecules.SVFormError;
import com.ixvito.svclibrary.molecules.SVFormRow;

/**
 * The taps and reads the sign-in tests share: the fields of a form row, the form error, buttons.
 */
final class Screens {

    private Screens() {
    }

    /**
     * From the app's start: Home's Sign In, which opens the sign-in/sign-up screen.
     */
    static Activity openSignIn() throws Exception {
        Activity home = AppRunner.launch();
        ((SVPersonalizationWidgetB2C) home.findViewById(R.id.personalization_widget)).getPrimaryButton().performClick();
        Activity signIn = AppRunner.follow(home);
        assertTrue(signIn instanceof SignInUpActivity);
        return signIn;
    }

    /**
     * Fills the sign-up tab and taps Sign up; returns the screen in front afterwards.
     */
    static Activity signUp(Activity signIn, String email, String password, String zip) throws Exception {
        ((SVTabsB2C) signIn.findViewById(R.id.tabs)).selectTab(1);
        field(signIn, R.id.email_sign_up, 0).setText(email);
        field(signIn, R.id.password_sign_up, 0).setText(password);
        field(signIn, R.id.zip_sign_up, 0).setText(zip);
        click(signIn, R.id.sign_up_button);
        AppRunner.settle();
        return AppRunner.follow(signIn);
    }

    static EditText field(Activity activity, int rowId, int position) {
        return ((SVFormRow) activity.findViewById(rowId)).getTextFieldAtPosition(position).getEditText();
    }

    static String rowMessage(Activity activity, int rowId) {
        return ((SVFormRow) activity.findViewById(rowId)).getMessageBarText();
    }

    /**
     * The form error's text, or null while it is hidden.
     */
    static String formError(Activity activity, int id) {
        SVFormError error = activity.findViewById(id);
        return error.isShown() ? error.getErrorText() : null;
    }

    /**
     * Taps the view, then lets ButterKnife's click debouncing clear before the next tap.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRight(Activity activity, int doubleButtonId) {
        ((SVDoubleButton) activity.findViewById(doubleButtonId)).getRightButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickLeft(Activity activity, int doubleButtonId) {
        ((SVDoubleButton) activity.findViewById(doubleButtonId)).getLeftButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
