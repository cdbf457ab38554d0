/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not served by any
 * registry: only the members this app calls.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Remote Config without a server. Values come from the defaults XML resource
 * (&lt;defaultsMap&gt;&lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;...) and from values
 * staged by tests with setFetchedValueForTest, which fetchAndActivate() makes active. The
 * resources are read through the application context: FirebaseApp's when the default FirebaseApp
 * is initialised, otherwise the process's current Application.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Activated values live only in memory and are lost with the process; Remote Config keeps them
     * on the device.
     */
    private final Map<String, String> active = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    /**
     * This works without an initialised default FirebaseApp; Remote Config's getInstance() throws
     * IllegalStateException then.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the defaults from an XML resource; they replace the previous defaults. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser xml = applicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = xml.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = xml.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null) {
                        parsed.put(key, value == null ? DEFAULT_VALUE_FOR_STRING : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            xml.close();
        }
        defaults.clear();
        defaults.putAll(parsed);
        return Tasks.forResult(null);
    }

    /** Makes the staged values active; the result is true when there was anything to activate. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !fetched.isEmpty();
        for (Map.Entry<String, String> entry : fetched.entrySet()) {
            if (entry.getValue() == null) {
                active.remove(entry.getKey());
            } else {
                active.put(entry.getKey(), entry.getValue());
            }
        }
        fetched.clear();
        return Tasks.forResult(changed);
    }

    /** The active value, else the default, else "". */
    public synchronized String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * For tests only: stages a value as if the server had sent it; the next fetchAndActivate()
     * makes it active. A null value drops the key's active value, so the default shows again.
     */
    public synchronized void setFetchedValueForTest(String key, @Nullable String value) {
        fetched.put(key, value);
    }

    private static Context applicationContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialised) {
            try {
                return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Remote Config needs an application context", e);
            }
        }
    }
}
