// Stand-in for Firebase Analytics (not served by any registry here): records the events, the user
// id and the collection switch in memory; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private String userId;
    private boolean collectionEnabled = true;

    public static final class Event {
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
    }

    public static final class Param {
        public static final String METHOD = "method";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Events logged while collection is off are dropped. */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            events.add(name);
        }
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
