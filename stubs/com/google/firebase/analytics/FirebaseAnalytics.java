package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google's analytics service client (firebase-analytics), which can't be had here: it keeps the events
 * it is given, in order, instead of sending them (a new application context starts a fresh list). Only the members
 * the app calls, plus events() for tests.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Context context;
    private final List<Object[]> events = new ArrayList<>();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Object[]{name, params == null ? new Bundle() : new Bundle(params)});
        }
    }

    /** For tests: each kept event as {name, params Bundle}. */
    public List<Object[]> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
