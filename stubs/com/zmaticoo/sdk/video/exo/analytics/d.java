// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with only
// what the app's merged dispatchers use: the analytics collector's static event steps, which tell the listener of
// the event time.
package com.zmaticoo.sdk.video.exo.analytics;

public final class d {
    public static void a(a eventTime, b listener) {
        listener.lastEvent = eventTime;
    }

    /** A load event: the listener learns its time (the load's info and media data are handed on unread). */
    public static void b(a eventTime, com.zmaticoo.sdk.video.exo.source.j loadInfo, com.zmaticoo.sdk.video.exo.source.o mediaData, b listener) {
        listener.lastEvent = eventTime;
    }
}
