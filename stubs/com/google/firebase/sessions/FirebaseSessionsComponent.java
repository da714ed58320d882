// Stands in for Firebase Sessions' component (firebase-sessions is not in the build), with only the members
// the app's merged dispatchers call: its main module's handler of a corrupt session store, which starts over
// with no stored values.
package com.google.firebase.sessions;

public interface FirebaseSessionsComponent {
    final class MainModule {
        public static final MainModule Companion = new MainModule();

        public Object c(androidx.datastore.core.CorruptionException exception) {
            return java.util.Collections.emptyMap();
        }
    }
}
