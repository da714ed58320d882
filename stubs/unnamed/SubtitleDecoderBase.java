// Stands in for the simple subtitle decoder base of an ad SDK's shaded ExoPlayer copy as R8 renamed it into the app's
// package (DvbSubtitleDecoder): decodes one sample's bytes into a cue timeline.
package unnamed;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

public abstract class SubtitleDecoderBase {
    public abstract CueTimeline decode(boolean reset, int length, byte[] data) throws SubtitleDecoderException;
}
