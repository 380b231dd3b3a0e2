package com.ixvito.android.signin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;
import com.ixvito.svclibrary.molecules.SVDoubleButton;

/**
 * The taps the sign-in tests share: the sign-in screen from Home, sign-up, the double buttons.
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
        Steps.field(signIn, R.id.email_sign_up, 0).setText(email);
        Steps.field(signIn, R.id.password_sign_up, 0).setText(password);
        Steps.field(signIn, R.id.zip_sign_up, 0).setText(zip);
        Steps.click(signIn, R.id.sign_up_button);
        AppRunner.settle();
        return AppRunner.follow(signIn);
    }

    static void clickRight(Activity activity, int doubleButtonId) {
        Steps.click(((SVDoubleButton) activity.findViewById(doubleButtonId)).getRightButton());
    }

    static void clickLeft(Activity activity, int doubleButtonId) {
        Steps.click(((SVDoubleButton) activity.findViewById(doubleButtonId)).getLeftButton());
    }
}
