package com.ixvito.android.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.home.view.SplashActivity;
import com.ixvito.android.preferences.AppPreferences;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The steps the home tests share: the login the earlier app version saved, the launcher, links
 * opened the way the system opens them, taps on tabs and list items.
 */
final class HomeSteps {

    static final String EMAIL = "jane.doe@example.com";
    static final String PASSWORD = "Shop2024!";

    private HomeSteps() {
    }

    static AppPreferences prefs() {
        return ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppPreference();
    }

    // A signed-in login in the preferences SplashActivity reads, as the earlier version saved it
    static void saveOldLogin(String email, String password) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putBoolean(SplashActivity.KEY_LOGIN_STATE, true)
                .putString(SplashActivity.KEY_USER_NAME, email)
                .putString(SplashActivity.KEY_PASSWORD, password)
                .commit();
    }

    // The app started from the launcher with that login (on the stand-in already started): Home
    static Activity launchSignedIn(String email) throws Exception {
        saveOldLogin(email, PASSWORD);
        return AppRunner.follow(AppRunner.start(launcherIntent()));
    }

    // The manifest's MAIN/LAUNCHER activity, as the launcher starts it
    static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
    }

    // An intent opened as the system does, then the activities that one starts
    static Activity open(Intent intent) throws Exception {
        return AppRunner.follow(AppRunner.start(resolved(intent)));
    }

    // The intent, naming the app's activity that the manifest resolves it to
    static Intent resolved(Intent intent) {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    // Another app's activity for the intent (a browser, the settings)
    static void installAppFor(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.other";
        app.activityInfo.name = "Other";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    static Activity openLink(String link) throws Exception {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    // Taps a tab of Home's bottom bar (0 Weekly Ad, 1 Coupons, 2 Home, 3 Rewards, 4 Shop)
    static void tapTab(Activity home, int tab) {
        ViewGroup bar = home.findViewById(R.id.bottom_navigation_tab_bar);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(tab).performClick();
        AppRunner.settle();
    }

    static Object shownFragment(Activity home) {
        return home.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // The next activity started (for a result or not), which must be of this type
    static Intent nextStarted(Activity activity, Class<? extends Activity> type) {
        Intent intent = nextStarted(activity);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // A view that records each call as "name(arg, ...)" and answers boolean questions so
    static <T> T recorder(Class<T> type, List<String> calls, boolean answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + "(" + (args == null ? "" : Arrays.deepToString(args)
                    .substring(1, Arrays.deepToString(args).length() - 1)) + ")");
            return method.getReturnType() == boolean.class ? answer : null;
        }));
    }

    // The first view at or under root that matches
    static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Scrolls a list to an item, lays it out at once and taps the view with that id in it
    static void tapItem(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        AppRunner.settle();
    }
}
