package com.sollerio.gtmccloud;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.activity.MainActivity;
import com.sollerio.gtmccloud.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.StandInBackend;

/**
 * Test support: the stand-in backend, pointed at through GtmcApplication.baseurl, and the app's
 * own start (launcher, then the home screen it opens) driven under Robolectric.
 */
public final class AppHarness {
    /**
     * One backend runs at a time; each call to backend() stops the previous one before starting
     * the next.
     */
    private static StandInBackend backend;

    private AppHarness() {
    }

    /** A fresh backend (seed data) for each test, with the app pointed at it. */
    public static StandInBackend backend() {
        // Null only on the first test of a JVM run.
        if (backend != null) {
            backend.stop();
        }
        backend = StandInBackend.start();
        // Set before any screen is built, so every request of this run goes to the new backend.
        GtmcApplication.baseurl = backend.baseUrl();
        freshProcess();
        installProviders();
        // The device's storage: free space for the downloads (Robolectric reports none by default).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1000000, 500000, 500000);
        return backend;
    }

    /**
     * Creates the content providers the manifest declares, as the device does when the process
     * starts (Robolectric leaves that to the test).
     */
    private static void installProviders() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            // GET_META_DATA fills each ProviderInfo's meta-data, which FileProvider reads its
            // paths from when it is created.
            android.content.pm.ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers;
            for (android.content.pm.ProviderInfo info : providers) {
                // create(info) passes the manifest's authority and meta-data, as a device does
                // when it attaches the provider.
                Robolectric.buildContentProvider(
                        Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
            }
        } catch (Exception e) {
            // A provider class that cannot be loaded fails the test here, at setup, not at the
            // first content URI.
            throw new AssertionError(e);
        }
    }

    /**
     * Each test is a new run of the app in a fresh app directory, but the sandbox keeps the static
     * state of the previous run: the database singleton, the default EventBus (with the previous
     * run's screens still subscribed), Remote Config, the push token and FileProvider's cached
     * roots. A new process starts without them.
     */
    private static void freshProcess() {
        try {
            // With mInstance null, the next getInstance opens the database in this run's app
            // directory.
            clearStatic(DBManager.class, "mInstance");
            // EventBus.getDefault() builds a new bus when defaultInstance is null, so the previous
            // run's subscribers no longer get events.
            clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
            clearStatic(com.google.firebase.remoteconfig.FirebaseRemoteConfig.class, "instance");
            GtmcApplication.firebaseToken = "";
            androidRetrofitPlatform();
            // sCache maps each authority to paths resolved against the previous run's app
            // directory.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Retrofit picks its platform by java.vm.name: on a device ("Dalvik") it calls back on the main
     * thread, on the test JVM on OkHttp's threads. Puts the device's platform in place.
     */
    private static void androidRetrofitPlatform() throws ReflectiveOperationException {
        java.lang.reflect.Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        // PLATFORM is static final, and reflection refuses to set it, so the field's slot is
        // written through Unsafe instead.
        java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), android.newInstance());
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A static field: the null receiver is ignored and the value becomes null.
        field.set(null, null);
    }

    /** Runs the main looper (as time passes) until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        // A wall-clock deadline, since idleFor advances only the looper's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // The condition is tested before the deadline, so waitFor(() -> true, 0) returns at
            // once and only runs the final idle.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the main looper's clock too, so delayed posts and frames run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                // Real time for OkHttp's and other background threads to finish their work.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what was posted to the main looper as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent an activity started last, once it has started one. */
    public static Intent nextStarted(Activity activity, long timeoutMs) {
        // peek leaves the intent queued, and get then takes it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, timeoutMs);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Starts the launcher of a user who agreed to the terms on an earlier run and follows it to
     * the home screen, drawn with the backend's units.
     */
    public static ActivityController<MainActivity> startToHome() {
        // Set before the launcher is built.
        com.orhanobut.hawk.Hawk.put("agreement", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent main = nextStarted(welcome, 30000);
        // Robolectric records a started activity but does not launch it, so the home screen is
        // built here from that intent.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        // An empty layout means the buttons are not placed yet.
        waitFor(() -> home.get().getActivityLayoutMain().getChildCount() > 0, 30000);
        return home;
    }
}
