// Stand-in for Firebase Analytics (an analytics service): nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // A new object each call here; Firebase returns one instance.
        return new FirebaseAnalytics();
    }
}
