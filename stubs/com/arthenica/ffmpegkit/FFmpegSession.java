/*
 * Stand-in for FFmpegKit's FFmpegSession (com.arthenica:ffmpeg-kit, no longer served by any
 * registry): one finished command and its return code.
 */
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final String[] arguments;
    private final ReturnCode returnCode;

    FFmpegSession(String[] arguments, ReturnCode returnCode) {
        this.arguments = arguments;
        this.returnCode = returnCode;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
