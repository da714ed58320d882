// Stands in for a class of the Mintegral (MBridge) SDK (not on Maven Central), with only the members the first
// commit's SDK pieces call: the rewarded video handler; it keeps its mute mode and counts shows.
package com.mbridge.msdk.out;

public class MBRewardVideoHandler {
    public int muteMode;
    public int shows;
    public void playVideoMute(int mode) { muteMode = mode; }
    public void show() { shows++; }
}
