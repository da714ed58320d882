// Stands in for Firebase Crashlytics' deferred native-component proxy (Crashlytics is not on the class path), with
// only the member the app's merged dispatchers call: b keeps the provider once it is available.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public Provider provider;

    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider provider) {
        proxy.provider = provider;
    }
}
