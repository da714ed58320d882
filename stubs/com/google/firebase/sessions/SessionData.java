// Stands in for Firebase Sessions' session data (firebase-sessions is not in the build), with only
// the member the app's merged dispatchers call: a new session's data, stamped with its start time.
package com.google.firebase.sessions;

public class SessionData {
    public final long startedAt = System.currentTimeMillis();

    public static SessionData a() {
        return new SessionData();
    }
}
