/*
 * Stand-in for EventBusActivityScope (me.yokeyword.eventbusactivityscope), not served by any
 * registry: only the members this app calls.
 */
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One EventBus per activity, so events posted by one screen's parts reach only that screen. The
 * bus is dropped when its activity is destroyed; asking for the bus of an activity that is
 * already destroyed gives a throwaway bus.
 */
public final class EventBusActivityScope {
    private static final Map<Activity, EventBus> BUSES = new WeakHashMap<>();
    private static final Set<Application> WATCHED = Collections.newSetFromMap(new WeakHashMap<>());

    private EventBusActivityScope() {
    }

    public static synchronized EventBus getDefault(Activity activity) {
        if (activity.isDestroyed()) {
            return new EventBus();
        }
        EventBus bus = BUSES.get(activity);
        if (bus == null) {
            watch(activity.getApplication());
            bus = new EventBus();
            BUSES.put(activity, bus);
        }
        return bus;
    }

    private static void watch(Application application) {
        if (!WATCHED.add(application)) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (EventBusActivityScope.class) {
                    BUSES.remove(activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
