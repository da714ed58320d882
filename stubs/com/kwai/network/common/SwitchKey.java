// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the switch keys.
package com.kwai.network.common;

public final class SwitchKey {
    public static final String SWITCH_ENABLE_VIDEO_PLAY_DOWNLOAD = "SWITCH_ENABLE_VIDEO_PLAY_DOWNLOAD";
}
