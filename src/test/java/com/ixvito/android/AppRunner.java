package com.ixvito.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ixvito.android.utils.BuildConstant;
import com.ixvito.backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Runs the app as its user does: the web-service stand-in with its sample data, the manifest's
 * launcher activity, then each activity that the one in front starts.
 */
public final class AppRunner {

    private static final long SETTLE_LIMIT_NANOS = 30_000_000_000L;
    private static final long TASK_START_NANOS = 1_000_000_000L;
    private static final long STARTED = 0;
    /** The names of the worker threads of RxJava, OkHttp, Picasso, Glide, AsyncTask and the stand-in. */
    private static final Pattern WORKER = Pattern.compile("Rx|OkHttp|Picasso|glide|AsyncTask|backend-stand-in");
    /** Each RxJava task handed to a scheduler and not ended: the time it was handed, or STARTED. */
    private static final Map<Runnable, Long> RX_TASKS = new ConcurrentHashMap<>();

    private static BackendServer sBackend;

    /*
     * Every task that the app hands to an RxJava scheduler (Schedulers.io(), the SVSchedulers'
     * SingleSchedulers, AndroidSchedulers.mainThread()) passes this hook, so settle() sees it.
     */
    static {
        RxJavaPlugins.setScheduleHandler(task -> {
            Runnable tracked = new Runnable() {
                @Override
                public void run() {
                    RX_TASKS.put(this, STARTED);
                    try {
                        task.run();
                    } finally {
                        RX_TASKS.remove(this);
                    }
                }
            };
            RX_TASKS.put(tracked, System.nanoTime());
            return tracked;
        });
    }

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
     * The stand-in that the app is pointed at now, to read what the app changed there.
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
        return follow(start(launcherIntent()));
    }

    /**
     * The manifest's MAIN/LAUNCHER activity, as the launcher starts it.
     */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
    }

    /**
     * Creates, starts and resumes the activity that the intent names. ButterKnife's tap debounce
     * is one static flag, set again by a message to the main loop: a test that ended before that
     * message ran would leave every @OnClick dead, so each start sets it first.
     */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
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
        while ((next = nextStarted(activity)) != null && next.getComponent() != null) {
            activity = start(next);
        }
        return activity;
    }

    /**
     * The activity that this one started next (for a result or not), or null.
     */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * As nextStarted(activity), which must name an activity of this type.
     */
    public static Intent nextStarted(Activity activity, Class<? extends Activity> type) {
        Intent intent = nextStarted(activity);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Hands the screen's result back to the caller, which started it with the request; settles.
     */
    public static void returnTo(Activity caller, Intent request, Activity screen) {
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /**
     * Runs the main looper, with its delayed tasks 10 s ahead, and after each half second of it
     * waits until the work that it set off in the background has ended and what that posted
     * back has run; waits at most SETTLE_LIMIT_NANOS of real time in all.
     */
    public static void settle() {
        long end = System.nanoTime() + SETTLE_LIMIT_NANOS;
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            while (inBackground() && System.nanoTime() < end) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                idle();
            }
        }
    }

    /**
     * Whether the app has work going on or waiting off the main looper: an RxJava task handed
     * to a scheduler (web calls run in them) that has not ended, a message due on a background
     * looper (Picasso's dispatcher, SharedPreferences' writes), or a thread of the image loaders'
     * and OkHttp's pools or of the web-service stand-in that is running. A task that was handed
     * but has not started within TASK_START_NANOS while nothing else runs was disposed or dropped
     * before it ran (the SingleSchedulers drop their queue at each restart), and is let go.
     */
    private static boolean inBackground() {
        long now = System.nanoTime();
        boolean running = RX_TASKS.containsValue(STARTED);
        RX_TASKS.values().removeIf(handed -> handed != STARTED && !running && now - handed > TASK_START_NANOS);
        if (!RX_TASKS.isEmpty()) {
            return true;
        }
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive() && !shadowOf(looper).isIdle()) {
                return true;
            }
        }
        Thread[] threads = new Thread[Thread.activeCount() * 2];
        for (int n = Thread.enumerate(threads), i = 0; i < n; i++) {
            if (threads[i].getState() == Thread.State.RUNNABLE && WORKER.matcher(threads[i].getName()).lookingAt()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Settles until the condition holds (web calls take their time), at most 50 times.
     */
    public static void settleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) {
            settle();
        }
    }

    /**
     * Runs the main looper's tasks that are due now.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
