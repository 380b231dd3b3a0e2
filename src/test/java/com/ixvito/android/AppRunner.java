package com.ixvito.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ixvito.android.utils.BuildConstant;
import com.ixvito.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/**
 * Runs the app as its user does: the web-service stand-in with its sample data, the manifest's
 * launcher activity, then each activity that the one in front starts.
 */
public final class AppRunner {

    private static BackendServer sBackend;

    private AppRunner() {
    }

    /**
     * Starts a fresh web-service stand-in on the sample data, stopping the one before, and points
     * the app at it.
     */
    public static synchronized BackendServer backend() throws IOException {
        if (sBackend != null) {
            sBackend.stop();
        }
        sBackend = new BackendServer();
        System.setProperty(BuildConstant.BASE_URL_PROPERTY, sBackend.start(0, new File(BackendServer.DEFAULT_DATA)));
        return sBackend;
    }

    /**
     * The web-service stand-in that launch() started last, to read what the app changed there.
     */
    public static synchronized BackendServer server() {
        return sBackend;
    }

    /**
     * Starts the activity that the manifest names as MAIN/LAUNCHER and follows the activities
     * it starts; returns the one left in front.
     */
    public static Activity launch() throws Exception {
        backend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return follow(start(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)));
    }

    /**
     * Creates, starts and resumes the activity that the intent names.
     */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Starts each activity that the one in front asks for, until it asks for none.
     */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = start(next);
        }
        return activity;
    }

    /**
     * Runs the main looper, with its delayed tasks, until the background work (web calls on
     * RxJava's threads) has had time to post back.
     */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
