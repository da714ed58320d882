// Stands in for an internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only the members
// the first commit's SDK pieces call: a native ad, its media format (e.b, 2 for video) and the views its media is
// attached to (r.a tells whether a view is one), its gesture settings (q) and a text to post (e.v).
package com.google.android.libraries.ads.mobile.sdk.internal.nativead;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class InternalNativeAd {
    public final Format e = new Format();
    public final MediaViews r = new MediaViews();
    public final Gestures q = new Gestures();

    public static class Format {
        public int b;
        /** A text the ad view posts when it is not empty. */
        public String v;
    }

    public static class MediaViews {
        public final List<View> views = new ArrayList<>();
        public boolean a(View view) { return views.contains(view); }
    }

    /** The ad's gesture settings: e() is 0 when the ad view takes no gestures. */
    public static class Gestures {
        public int mode;
        public int e() { return mode; }
    }
}
