// Stand-in for Firebase Cloud Messaging (a push service): no topic is subscribed, nothing is sent.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    /**
     * Subscribes nothing here and returns no Task.
     */
    public void subscribeToTopic(String topic) {
    }
}
