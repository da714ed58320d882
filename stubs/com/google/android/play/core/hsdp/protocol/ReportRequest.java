// Stands in for a request of Google Play's inline-installs service protocol (served in no artifact the build reaches),
// with only what the first commit's pieces use: ReportRequestCreator builds it from a Parcel.
package com.google.android.play.core.hsdp.protocol;

import android.os.Parcel;

public class ReportRequest {
    public ReportRequest(Parcel parcel) {
    }
}
