// Stands in for an internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only the members
// the first commit's SDK pieces call: a native ad, its media format (e.b, 2 for video) and the views its media is
// attached to (r.a tells whether a view is one).
package com.google.android.libraries.ads.mobile.sdk.internal.nativead;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class InternalNativeAd {
    public final Format e = new Format();
    public final MediaViews r = new MediaViews();

    public static class Format {
        public int b;
    }

    public static class MediaViews {
        public final List<View> views = new ArrayList<>();
        public boolean a(View view) { return views.contains(view); }
    }
}
