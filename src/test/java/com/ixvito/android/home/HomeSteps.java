package com.ixvito.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.home.view.SplashActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/**
 * The steps the home tests share: the login the earlier app version saved, and links opened the
 * way the system opens them.
 */
final class HomeSteps {

    private HomeSteps() {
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
        saveOldLogin(email, Steps.PASSWORD);
        return AppRunner.follow(AppRunner.start(AppRunner.launcherIntent()));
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

    static Activity openLink(String link) throws Exception {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    // A view that records each call as "name(arg, ...)" and answers boolean questions so
    static <T> T recorder(Class<T> type, List<String> calls, boolean answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + "(" + (args == null ? "" : Arrays.deepToString(args)
                    .substring(1, Arrays.deepToString(args).length() - 1)) + ")");
            return method.getReturnType() == boolean.class ? answer : null;
        }));
    }
}
