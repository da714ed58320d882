// Stands in for a request of Google Play's inline-installs service protocol (served in no artifact the build reaches),
// with only what the first commit's pieces use: PrewarmRequestCreator builds it from a Parcel.
package com.google.android.play.core.hsdp.protocol;

import android.os.Parcel;

public class PrewarmRequest {
    public PrewarmRequest(Parcel parcel) {
    }
}
