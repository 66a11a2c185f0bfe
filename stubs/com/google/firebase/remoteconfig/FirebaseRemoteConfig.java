/*
 * Stands in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config, not served here), Google's service,
 * which is not rebuilt: nothing is fetched, every value comes from the in-app defaults resource the app hands it
 * (a <defaultsMap> of <entry><key/><value/></entry>), or from a test's override.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

public class FirebaseRemoteConfig {
    private static final Set<String> TRUE_VALUES = Set.of("1", "true", "t", "yes", "y", "on");
    private static FirebaseRemoteConfig instance;
    private final FirebaseApp app;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private volatile boolean defaultsSet;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (InputStream in = app.getApplicationContext().getResources().openRawResource(resourceId)) {
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("entry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                defaults.put(entry.getElementsByTagName("key").item(0).getTextContent().trim(),
                        entry.getElementsByTagName("value").item(0).getTextContent().trim());
            }
            defaultsSet = true;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Nothing remote to fetch: true once the defaults are in place. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(defaultsSet);
    }

    public String getString(String key) {
        String value = overrides.containsKey(key) ? overrides.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE_VALUES.contains(getString(key).toLowerCase(Locale.ROOT));
    }

    /** For tests: overrides one value. */
    public void setValue(String key, String value) {
        overrides.put(key, value);
    }
}
