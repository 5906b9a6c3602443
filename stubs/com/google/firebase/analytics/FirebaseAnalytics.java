// Stand-in for Firebase Analytics (not served here): events go to the log and are kept in memory for
// the running process; nothing leaves the device. Only the members the app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Each logged event: its name and its parameters, in the order logged. */
    public final List<Bundle> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Accepts any name and parameters, without the length and reserved-name checks that Firebase
     * Analytics applies.
     */
    public void logEvent(String name, Bundle params) {
        Bundle event = new Bundle(params == null ? new Bundle() : params);
        event.putString("event_name", name);
        synchronized (events) {
            events.add(event);
        }
        Log.i("FirebaseAnalytics", "Logging event: name=" + name + ", params=" + params);
    }
}
