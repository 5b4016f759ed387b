// Stand-in for Firebase Messaging: no messaging service is joined, so topics are not joined and no
// token is ever produced.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return new Task<>();
    }

    public Task<String> getToken() {
        return new Task<>();
    }
}
