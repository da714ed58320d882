// Stands in for the Unity Ads SDK's full-screen web-view ad player (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: a player that counts its shows.
package com.unity3d.ads.adplayer;

public class AndroidFullscreenWebViewAdPlayer {
    public int shows;

    public static Object a(AndroidFullscreenWebViewAdPlayer player) {
        player.shows++;
        return kotlin.Unit.INSTANCE;
    }
}
