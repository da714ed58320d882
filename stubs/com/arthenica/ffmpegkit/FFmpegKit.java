/*
 * Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, no longer served by any registry; its native
 * encoder cannot run on this JVM anyway). execute reads the command's input (-i), its output (the
 * last argument) and its target bit rates (-b:v, -b:a), and writes the output file sized by that
 * bit rate against the source's (from the source's metadata): the source's leading bytes, cut to
 * that length. A command it cannot read, or a source without a bit rate, fails with code 1.
 */
package com.arthenica.ffmpegkit;

import android.media.MediaMetadataRetriever;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {

    public static FFmpegSession execute(String command) {
        return executeWithArguments(parseArguments(command));
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        return new FFmpegSession(arguments, new ReturnCode(run(arguments) ? ReturnCode.SUCCESS : 1));
    }

    private static boolean run(String[] args) {
        String input = null;
        long targetBitRate = 0;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("-i")) input = args[i + 1];
            if (args[i].equals("-b:v") || args[i].equals("-b:a")) targetBitRate += parseBitRate(args[i + 1]);
        }
        if (input == null || args.length == 0 || targetBitRate <= 0) return false;
        File source = new File(input);
        File output = new File(args[args.length - 1]);
        long sourceBitRate = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (value != null) sourceBitRate = Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (sourceBitRate <= 0 || !source.isFile()) return false;
        long size = Math.max(1, (long) (source.length() * Math.min(1.0, (double) targetBitRate / sourceBitRate)));
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(output)) {
            long left = size;
            while (left > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) break;
                out.write(buffer, 0, read);
                left -= read;
            }
        } catch (Exception e) {
            return false;
        }
        return output.length() > 0;
    }

    /** "2500k" is 2,500,000, "1M" 1,000,000; a plain number is bits per second. */
    private static long parseBitRate(String value) {
        try {
            String v = value.trim().toLowerCase();
            long factor = 1;
            if (v.endsWith("k")) factor = 1000;
            if (v.endsWith("m")) factor = 1000000;
            if (factor > 1) v = v.substring(0, v.length() - 1);
            return (long) (Double.parseDouble(v) * factor);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Splits a command on spaces; double or single quotes keep a part with spaces whole. */
    public static String[] parseArguments(String command) {
        List<String> parts = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) {
                    parts.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) parts.add(current.toString());
        return parts.toArray(new String[0]);
    }
}
