/*
 * Mutable holder for media track attributes, using -1 as "unset" for numeric fields and empty
 * strings for text. width, height and frameRate keep Java's default of 0. sampleRate is final and
 * always -1.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class MediaFormatBuilder {
    public String language;
    public String label;
    public Set<String> codecs;
    public String mimeType;
    public String containerMime;
    public boolean selected;
    public boolean defaultFlag;
    public int roleFlags;
    public int width;
    public int height;
    public float frameRate;
    public final int sampleRate;
    public int channelCount;
    public int bitrate;
    public int pixelRatio;
    public boolean forced;
    public int maxInputSize;

    public MediaFormatBuilder() {
        this.language = "";
        this.label = "";
        this.codecs = Collections.EMPTY_SET;
        this.mimeType = "";
        this.containerMime = null;
        this.selected = false;
        this.defaultFlag = false;
        this.sampleRate = -1;
        this.channelCount = -1;
        this.bitrate = -1;
        this.maxInputSize = -1;
        this.roleFlags = -1;
        this.pixelRatio = -1;
        this.forced = false;
    }

    /**
     * Returns base unchanged when value is empty or base is -1. Otherwise it returns base +
     * increment on an exact match and -1 on a mismatch. For example, (2, "en", "en", 3) gives 5,
     * (2, "en", "fr", 3) gives -1, and (2, "", "fr", 3) gives 2.
     */
    public static int sumIfEqual(int base, String value, String exact, int increment) {
        if (!value.isEmpty() && base != -1) {
            if (value.equals(exact)) {
                return base + increment;
            }
            return -1;
        }
        return base;
    }
}
