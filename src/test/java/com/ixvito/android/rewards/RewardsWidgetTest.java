/*
 * Tests the home-screen rewards widget through Robolectric's shadow AppWidgetManager. place
 * creates the widget, runs the fuel service its first update starts, then applies a size, and view
 * returns the widget's current rendering. runServices drains every started service intent, checks
 * that each is for WidgetFuelService, and runs it through Robolectric's service controller, so the
 * widget reflects sign-in, sign-out and the flags. What the widget shows depends on both size and
 * flags: at a small height the balance view is absent, and the card image appears only at the
 * larger width.
 */
package com.ixvito.android.rewards;

import static com.ixvito.android.Steps.CARD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsFragment;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.widget.RewardsWidget;
import com.ixvito.android.feature.widget.WidgetFuelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home-screen rewards widget, placed and resized through its AppWidgetProvider as a launcher
 * does, with the fuel service it starts run as the system would run it.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsWidgetTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * The widget manager for the test application; each test gets its own instance.
     */
    private final AppWidgetManager mWidgets = AppWidgetManager.getInstance(mApp);

    @Test
    public void signedInWidgetShowsTheCardAndBalanceAndOpensRewards() throws Exception {
        User.signedInOnRewards();
        // The arguments are height first, then width: 180 high by 320 wide is the size at which
        // card, balance and card image all show.
        int id = place(180, 320);

        View widget = view(id);
        assertEquals(CARD, ((TextView) widget.findViewById(R.id.rewards_number)).getText().toString());
        assertNotNull(((ImageView) widget.findViewById(R.id.barcode_image)).getDrawable());
        assertEquals("Available balance: $0.30", ((TextView) widget.findViewById(R.id.available_balance)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.card_image).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.sign_in_button).getVisibility());

        widget.findViewById(R.id.widget_layout).performClick();
        // A click on the widget only starts an intent. Starting that intent shows where it leads:
        // Home with the rewards fragment.
        Activity opened = AppRunner.start(shadowOf(mApp).getNextStartedActivity());
        assertTrue(Steps.shownFragment(opened) instanceof MyRewardsFragment);
    }

    @Test
    public void signedOutWidgetSignsInAndFollowsSignInCustomerFetchAndSignOut() throws Exception {
        AppRunner.launch();
        int id = place(180, 320);
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, view(id).findViewById(R.id.barcode_layout).getVisibility());

        view(id).findViewById(R.id.sign_in_button).performClick();
        // The sign-in button opens Home, which goes on to the sign-in screen.
        Activity home = AppRunner.start(shadowOf(mApp).getNextStartedActivity());
        Activity signIn = AppRunner.follow(home);
        assertTrue(signIn instanceof SignInUpActivity);
        Steps.signIn(signIn);
        // The sign-in and the customer fetch after it each start the widget's refresh.
        assertEquals(2, runServices());
        assertEquals(CARD, ((TextView) view(id).findViewById(R.id.rewards_number)).getText().toString());
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.available_balance).getVisibility());

        Steps.tapTab(home, 3);
        home.findViewById(R.id.app_bar).findViewById(R.id.appBar_rightIcon).performClick();
        Activity account = AppRunner.start(shadowOf(home).getNextStartedActivityForResult().intent);
        Steps.tap(account, "Sign out");
        User.tapInDialog("Sign out");
        // No services are run after sign-out, yet the widget is already back in its signed-out
        // state.
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, view(id).findViewById(R.id.barcode_layout).getVisibility());
        assertEquals(View.GONE, view(id).findViewById(R.id.available_balance).getVisibility());
    }

    @Test
    public void balanceNeedsTheFlagAndHeightAndTheCardImageNeedsWidth() throws Exception {
        User.signedInOnRewards();
        // At 100 high by 200 wide, the balance view is not in the layout at all (null), the card
        // image is hidden, and the card number still shows.
        int id = place(100, 200);
        assertNull(view(id).findViewById(R.id.available_balance));
        assertEquals(View.GONE, view(id).findViewById(R.id.card_image).getVisibility());
        assertEquals(CARD, ((TextView) view(id).findViewById(R.id.rewards_number)).getText().toString());

        // At 180 high the balance appears. The width is still 200, so the card image stays hidden.
        resize(id, 180, 200);
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.available_balance).getVisibility());
        assertEquals(View.GONE, view(id).findViewById(R.id.card_image).getVisibility());

        // With the fuel-balance flag off, the balance is hidden even at 180 high. The width of 320
        // now shows the card image.
        User.flags(false, true);
        resize(id, 180, 320);
        assertEquals(View.GONE, view(id).findViewById(R.id.available_balance).getVisibility());
        assertEquals(View.VISIBLE, view(id).findViewById(R.id.card_image).getVisibility());
    }

    /**
     * Places the widget as a launcher does, runs the fuel service its first update starts, then
     * gives it its size.
     */
    private int place(int heightDp, int widthDp) {
        // Clearing first means the count below covers only the service started by this widget's
        // first update, which is exactly one.
        shadowOf(mApp).clearStartedServices();
        int id = shadowOf(mWidgets).createWidget(RewardsWidget.class, R.layout.rewards_widget);
        assertEquals(1, runServices());
        resize(id, heightDp, widthDp);
        return id;
    }

    private void resize(int id, int heightDp, int widthDp) {
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
        // The provider receives these options as it would on a launcher resize.
        mWidgets.updateAppWidgetOptions(id, options);
    }

    /**
     * Runs each service the app started, as the system would; returns how many.
     */
    private int runServices() {
        // Counts up from zero. The pre-increment passes 1, 2 and so on as each run's start ID.
        int count = 0;
        Intent started;
        while ((started = shadowOf(mApp).getNextStartedService()) != null) {
            assertEquals(WidgetFuelService.class.getName(), started.getComponent().getClassName());
            // Each intent gets a new service instance, and the settle follows before the next
            // intent is taken. Services started during a run are drained in the same loop.
            Robolectric.buildService(WidgetFuelService.class, started).create().startCommand(0, ++count);
            AppRunner.settle();
        }
        return count;
    }

    private View view(int id) {
        // The widget's view as last rendered for this ID.
        return shadowOf(mWidgets).getViewFor(id);
    }
}
