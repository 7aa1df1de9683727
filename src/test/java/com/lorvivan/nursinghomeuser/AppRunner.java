/*
 * Drives the whole app from tests against a local StubServer. server starts that server once per
 * JVM and publishes its address as a system property. start cleans up after the previous test by
 * destroying its screens and replaying the lost EventBus post, then launches the manifest's
 * launcher activity and follows it to the next screen. open, started and next move between screens
 * by reading the intents a screen fired. waitFor, call and Events turn controller answers, which
 * arrive as DataEvents on EventBus, into blocking calls, and signIn chains such calls to give a
 * test a logged-in user.
 */
package com.lorvivan.nursinghomeuser;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.fenbetor.library.entity.DataEvent;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.util.Md5Util;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * Test helper: starts the server stand-in on this machine, points the app at it, launches the app
 * from its manifest's launcher and waits for the answers that arrive from background threads.
 */
public final class AppRunner {

    /**
     * Shared by all tests in the JVM; it stays null until server is first called.
     */
    private static StubServer server;

    /** The screens opened since the last start. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** The launcher screen that the last start opened. */
    public static Activity splash;

    private AppRunner() {
    }

    public static StubServer server() {
        // Started only once, and later calls return the same server; the property is set before
        // start opens any screen.
        if (server == null) {
            server = StubServer.start();
            System.setProperty("nursing.base_url", server.baseUrl());
        }
        return server;
    }

    /** Launches the launcher activity, lets the splash pass and returns the screen that shows. */
    public static Activity start() {
        server();
        // Old screens are destroyed before the lost post is replayed, so whatever it delivers
        // finds no stale subscriber.
        closeOpened();
        redoLostPosts();
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher through the package manager means the test does not depend on
        // which class the manifest names.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, info.activityInfo.name);
        splash = open(launch);
        // Two seconds of looper time lets the splash screen's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /**
     * The looper reset between tests drops what a test left posted on the main looper, and two such
     * posts are waited for for the rest of the JVM: EventBus's main-thread poster's message (no
     * ThreadMode.MAIN subscriber hears anything more) and ButterKnife's re-enabling of its
     * one-tap-per-frame guard (no @OnClick answers any more). A message to the poster delivers what
     * it holds, before any screen of this test listens; the guard is opened again by each open.
     */
    private static void redoLostPosts() {
        try {
            Field field = EventBus.class.getDeclaredField("mainThreadPoster");
            field.setAccessible(true);
            // The default EventBus's private main-thread Handler, reached by reflection.
            Handler poster = (Handler) field.get(EventBus.getDefault());
            poster.sendMessage(poster.obtainMessage());
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, every test fails here instead of later waiting for
            // events that never come.
            throw new AssertionError(e);
        }
    }

    /**
     * Screens of an earlier test stay registered on EventBus until destroyed and would answer this
     * test's events (a list screen reloading on another screen's save, say); destroy them.
     */
    private static void closeOpened() {
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                controller.destroy();
            } catch (RuntimeException e) {
                // a screen that cannot close outside its own test is left as it is
            }
        }
        // Cleared even for screens that failed to close, so they are not tried again.
        opened.clear();
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null is passed as the instance.
            enabled.setBoolean(null, true);
            // The intent must name its component, and the class is loaded from that name.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Recorded before setup, so even a screen whose setup throws is destroyed at the next
            // start.
            opened.add(controller);
            // The cast to T is unchecked: a caller that expects a different class gets a
            // ClassCastException where it uses the result.
            return (T) controller.setup().get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen started, past the platform's permission request MainActivity makes first. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents without a component, such as implicit ones, are skipped; null means nothing
        // started is left.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Opens the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = started(from);
        if (intent == null) {
            // fail throws, so open never receives a null intent.
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        return open(intent);
    }

    /** Runs the main looper until the condition holds; answers from the server are posted from a background thread. */
    public static void waitFor(Callable<Boolean> condition) {
        // Measured in wall-clock time rather than looper time, because the answers come from real
        // threads.
        long end = System.currentTimeMillis() + 10000;
        try {
            // The condition is checked before the first idle, so a condition that already holds
            // returns at once.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // The AssertionError from fail is an Error, so it passes through unwrapped; only
            // exceptions from the condition or the sleep are wrapped here.
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, while buttons and edit fields count, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, which gives layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Registers a user with a complete profile and logs in through MainController, as LoginActivity
     * and PersonalInfoActivity do; the user's password is "secret1".
     */
    public static CurrentUser signIn(String phone) {
        server();
        // Only the arrival of each answer code is awaited, not its content, so a phone that is
        // already registered still goes on to log in.
        call("register", () -> MainController.getInstance().register(phone, Md5Util.md5("secret1")));
        call("login", () -> MainController.getInstance().login(phone, Md5Util.md5("secret1")));
        CurrentUser profile = new CurrentUser();
        // For an 11-digit phone, substring(7) keeps the last four digits, so a number ending in
        // 1234 gives 小1234.
        profile.setNickname("小" + phone.substring(7));
        profile.setName("张三");
        profile.setIdcard("11010519491231002X");
        profile.setSex("2");
        profile.setTel(phone);
        profile.setHeight("165");
        profile.setWeight("55");
        call("modify_personal_info", () -> MainController.getInstance().modifyPersonalInfo(profile));
        // The login flag is stored only after all three calls have answered.
        SharedPreferencesUtil.getInstance().putBoolean("sp_login_state", true);
        return MainController.getInstance().getCurrentUser();
    }

    /** Makes a controller call as a screen would and waits for the answer it posts under the code. */
    public static DataEvent call(String code, Runnable request) {
        Events events = new Events();
        // Registered before the request runs, so an answer posted straight away is not missed.
        EventBus.getDefault().register(events);
        try {
            request.run();
            return events.await(code);
        } finally {
            // Unregistered even after a timeout, so it collects nothing from later calls.
            EventBus.getDefault().unregister(events);
        }
    }

    /** Collects the DataEvents posted while it is registered on EventBus. */
    public static class Events {
        /**
         * onEvent has EventBus's default posting thread mode and may run on a background thread,
         * hence the copy-on-write list.
         */
        public final List<DataEvent> received = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(DataEvent event) {
            received.add(event);
        }

        /** Waits for the first event with the code and returns it. */
        public DataEvent await(final String code) {
            // Earlier events stay in received, so a second await for the same code returns the
            // same event.
            waitFor(() -> find(code) != null);
            return find(code);
        }

        private DataEvent find(String code) {
            for (DataEvent event : received) {
                // equals is called on the non-null code, so an event without a code is skipped
                // without error.
                if (code.equals(event.getEventCode())) {
                    return event;
                }
            }
            return null;
        }
    }
}
