// Stands in for MediaCodecSelector of the ExoPlayer copy shaded into an ad SDK (not served): the decoders it
// offers for a MIME type.
package com.google.android.exoplayer2.mediacodec;

import java.util.List;

public interface MediaCodecSelector {
    List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
            throws MediaCodecUtil.DecoderQueryException;
}
