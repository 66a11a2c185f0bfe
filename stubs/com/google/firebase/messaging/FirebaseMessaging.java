/*
 * Stands in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging), Google's push service, which is
 * not rebuilt: it keeps this device's push topic set and a registration token for the default FirebaseApp, and
 * answers with completed play-services Tasks (listeners added without an executor run on the main thread).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final FirebaseApp app;
    private final Set<String> topics = new LinkedHashSet<>();
    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (topics) {
            topics.remove(topic);
        }
        return Tasks.forResult(null);
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /** For tests: the topics this device is subscribed to. */
    public Set<String> topics() {
        synchronized (topics) {
            return new LinkedHashSet<>(topics);
        }
    }
}
