/*
 * Sorts in descending order of scorer.b: if obj scores 5 and obj2 scores 2, compare returns 2 - 5
 * = -3, so obj comes first.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class DecoderComparator implements Comparator {
    public final MediaCodecUtil.e scorer;

    public DecoderComparator(MediaCodecUtil.e eVar) {
        this.scorer = eVar;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MediaCodecUtil.e eVar = this.scorer;
        return eVar.b(obj2) - eVar.b(obj);
    }
}
