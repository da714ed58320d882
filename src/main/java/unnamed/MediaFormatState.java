/*
 * Mutable description of a media format, whose unset numbers start at -1 and unset strings at
 * empty, plus a helper that accumulates a match score.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class MediaFormatState {

    public int sampleRate;
    public final int baseId;
    public int width;
    public int height;
    public int channels;
    public int channelCount;
    public String language;
    public float frameRate;
    public int bitrate;
    public Set<String> codecSet;
    public String label;
    public String codecName;
    public int peakLevel;
    public String mimeType;
    public boolean isDefault;
    public boolean isForced;
    public boolean hasAlpha;

    /**
     * frameRate, bitrate and channelCount are not set here and keep the default 0, unlike the -1
     * fields. mimeType alone starts null.
     */
    public MediaFormatState() {
        baseId = -1;
        width = -1;
        height = -1;
        channels = -1;
        sampleRate = -1;
        language = "";
        label = "";
        codecSet = Collections.EMPTY_SET;
        codecName = "";
        peakLevel = -1;
        mimeType = null;
        isDefault = false;
        isForced = false;
        hasAlpha = false;
    }

    /**
     * An empty expected value, or a score already at -1, leaves the score unchanged. An equal
     * actual adds bonus, and a mismatch sets -1, which then sticks through later calls. For
     * example, score 2 with expected en, actual en and bonus 3 gives 5, while actual fr gives -1.
     * A null expected throws.
     */
    public static int addIfMatching(int score, String expected, String actual, int bonus) {
        if(expected.isEmpty() || score == -1) {
            return score;
        }

        if(expected.equals(actual)) {
            score += bonus;
        } else {
            score = -1;
        }
        return score;
    }
}
