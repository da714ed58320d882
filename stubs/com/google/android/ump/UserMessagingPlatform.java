// Stands in for Google's User Messaging Platform (consent SDK, served only by Google's own Maven repository, which
// this build can't reach): the listener of a consent form that failed to load, which the app's callbacks implement.
// The build requests no consent form, so nothing calls it.
package com.google.android.ump;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
