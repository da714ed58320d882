/*
 * Stand-in for FFmpegKit's ReturnCode (com.arthenica:ffmpeg-kit, no longer served by any
 * registry): the exit value of a session.
 */
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }
}
