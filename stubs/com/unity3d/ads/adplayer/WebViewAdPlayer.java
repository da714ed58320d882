// Stands in for the Unity Ads SDK's web-view ad player (its build is not on Maven Central), with
// only the members the app's merged dispatchers call: it keeps the storage events and errors sent to it.
package com.unity3d.ads.adplayer;

import com.unity3d.services.core.device.StorageEventInfo;

public class WebViewAdPlayer {
    public final java.util.List<Object> received = new java.util.ArrayList<>();

    public static Object h(WebViewAdPlayer player, StorageEventInfo event) {
        player.received.add(event);
        return kotlin.Unit.INSTANCE;
    }

    public static Object b(WebViewAdPlayer player, Throwable error) {
        player.received.add(error);
        return kotlin.Unit.INSTANCE;
    }

    public static Object i(String value) { return kotlin.Unit.INSTANCE; }
}
