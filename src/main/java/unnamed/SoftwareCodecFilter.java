/*
 * Predicate over MediaCodecInfo entries for the MIME type given at construction. Below API level
 * 29 it classifies a codec by its lowercased name and accepts it only when the name matches none
 * of the listed prefixes and patterns; an audio MIME type is never accepted on that path.
 */
package unnamed;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import com.google.common.base.Ascii;

import android.media.MediaCodecInfo;

public final class SoftwareCodecFilter implements ItemPredicate {
  public final String mimeType;

  public SoftwareCodecFilter(String str) {
    this.mimeType = str;
  }

  @Override
  public final boolean apply(Object object) {
    MediaCodecInfo codecInfo = (MediaCodecInfo) object;
    boolean z = false;
    if (Util.SDK_INT >= 29) {
      return ((CodecUtils.Api29Checker) null).isHardwareAccelerated(codecInfo);
    }
    String mimeType = this.mimeType;
    if (Util.SDK_INT >= 29) {
        z = ((CodecUtils.Api29Checker) null).isSoftwareOnlyLegacy(codecInfo);
    } else if (!MimeTypes.isAudio(mimeType)) {
        // Lowercasing first makes every prefix check below ignore case.
        String name = Ascii.toLowerCase(codecInfo.getName());
        if (name.startsWith("arc.")) {
            z = false;
        } else {
            boolean isGoogle = name.startsWith("omx.google.");
            if (!isGoogle) {
                boolean isFFmpeg = name.startsWith("omx.ffmpeg.");
                if (isFFmpeg) {
                    z = true;
                } else {
                    boolean isSecSw = name.startsWith("omx.sec.") && name.contains(".sw.");
                    if (isSecSw) {
                        z = true;
                    } else if (!name.equals("omx.qcom.video.decoder.hevcswvdec") && !name.startsWith("c2.android.") && !name.startsWith("c2.google.")) {
                        boolean isOmx = name.startsWith("omx.");
                        if (isOmx) {
                            z = false;
                        } else {
                            z = !name.startsWith("c2.");
                        }
                    } else {
                        z = true;
                    }
                }
            } else {
                z = true;
            }
        }
    } else {
        z = true;
    }
    // The result is inverted: z marks a matched name, so a match returns false.
    return !z;
  }
}
