/*
 * Starts the launcher activity with login credentials saved in the old format and checks that the
 * splash signs in against the backend before opening Home. The splash is built directly with
 * Robolectric so its first screen, with please-wait text and a progress bar, can be checked before
 * settle runs the sign-in; follow then takes the Home it started.
 */
package com.ixvito.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.home.view.HomeFragment;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1: the launcher's splash opens Home, signing in first with credentials the earlier app
 * version saved.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void savedLoginShowsPleaseWaitSignsInThroughStandInThenOpensHome() throws Exception {
        AppRunner.backend();
        HomeSteps.saveOldLogin(Steps.EMAIL, Steps.PASSWORD);
        Intent launcher = AppRunner.launcherIntent();
        // The launcher's class is read from the intent's component, so the splash class is never
        // named here.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();

        assertTrue(splash.findViewById(R.id.please_wait_text).isShown());
        assertTrue(splash.findViewById(R.id.progress_bar).isShown());
        AppRunner.settle();
        Activity home = AppRunner.follow(splash);

        assertTrue(home instanceof HomeActivity);
        // The splash finishes once it hands over to Home.
        assertTrue(splash.isFinishing());
        assertTrue(Steps.prefs().isLoggedIn());
        // 100001 is the login id the backend gives the signed-in customer.
        assertEquals("100001", Steps.prefs().getCustomerLoginId());
        // The old version's credentials are gone once read.
        Context app = RuntimeEnvironment.getApplication();
        // The preferences file named after app_name must be empty after the credentials were read.
        assertTrue(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void wrongSavedPasswordStillOpensHomeSignedOut() throws Exception {
        AppRunner.backend();
        // A rejected password still reaches Home, signed out, showing the Home fragment and the
        // sign-in button.
        HomeSteps.saveOldLogin(Steps.EMAIL, "Wrong2024!");
        Activity home = AppRunner.follow(AppRunner.start(AppRunner.launcherIntent()));

        assertTrue(home instanceof HomeActivity);
        assertFalse(Steps.prefs().isLoggedIn());
        assertTrue(Steps.shownFragment(home) instanceof HomeFragment);
        SVPersonalizationWidgetB2C widget = home.findViewById(R.id.personalization_widget);
        assertTrue(widget.getPrimaryButton().isShown());
    }
}
