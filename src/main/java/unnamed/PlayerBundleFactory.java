/*
 * Two unrelated conversions. serialize turns Tink AES-GCM-SIV key parameters into a key-template
 * proto, with the key size held in a nested format message and the output prefix taken from the
 * variant. fromBundle_2 rebuilds a c0.c object from a Bundle whose entries are keyed by base-36
 * field indices. Missing entries fall back to fixed defaults, and the optional nested bundles
 * become null when absent.
 */
package unnamed;

import android.os.Bundle;

import java.security.GeneralSecurityException;

public final class PlayerBundleFactory implements ParamsSerializer.SerializeFunction, com.google.android.exoplayer2.f.a {
    @Override
    public ParamsSerialization serialize(KeyParams keyParams) throws GeneralSecurityException {
        // Only SivKeyParams is accepted; any other KeyParams throws ClassCastException.
        SivKeyParams params = (SivKeyParams) keyParams;
        KeyTemplateMessage.Builder templateBuilder = KeyTemplateMessage.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        com.google.crypto.tink.shaded.protobuf.n.a formatBuilder = SivKeyFormat.newBuilder();
        int keySize = params.keySize;
        // g() is called on the format builder before the key size is written into its d message,
        // and the finished format is serialized with g() into the template value.
        formatBuilder.g();
        SivKeyFormat.setKeySize((SivKeyFormat) formatBuilder.d, keySize);
        templateBuilder.setValue(((SivKeyFormat) formatBuilder.c()).g());
        // The variant is mapped to the proto's output prefix type through VariantMapper.
        templateBuilder.setOutputPrefixType(VariantMapper.toOutputPrefixType(params.variant));
        return ParamsSerialization.of(templateBuilder.c());
    }

    @Override // com.google.android.exoplayer2.f.a
    public com.google.android.exoplayer2.f fromBundle(Bundle bundle) {
        // Keys are field indices written in base 36: 1 gives "1", 10 gives "a", 13 gives "d".
        Bundle mediaItemBundle = bundle.getBundle(Integer.toString(1, 36));
        com.google.android.exoplayer2.p mediaItem = mediaItemBundle != null
                ? (com.google.android.exoplayer2.p) com.google.android.exoplayer2.p.i.fromBundle(mediaItemBundle) : null;
        // A missing time entry defaults to Long.MIN_VALUE + 1, a missing flag to false, and
        // missing indices and positions to 0.
        long presentationStartTimeMs = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
        long windowStartTimeMs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
        long elapsedRealtimeEpochOffsetMs = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L);
        boolean isSeekable = bundle.getBoolean(Integer.toString(5, 36), false);
        boolean isDynamic = bundle.getBoolean(Integer.toString(6, 36), false);
        Bundle liveConfigurationBundle = bundle.getBundle(Integer.toString(7, 36));
        com.google.android.exoplayer2.p.d liveConfiguration;
        // Live settings are built only when their sub-bundle exists, read from keys "0" to "4";
        // missing floats default to -Float.MAX_VALUE.
        if (liveConfigurationBundle != null) {
            liveConfiguration = new com.google.android.exoplayer2.p.d(
                    liveConfigurationBundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
                    liveConfigurationBundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                    liveConfigurationBundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                    liveConfigurationBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f),
                    liveConfigurationBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
        } else {
            liveConfiguration = null;
        }
        boolean isPlaceholder = bundle.getBoolean(Integer.toString(8, 36), false);
        long defaultPositionUs = bundle.getLong(Integer.toString(9, 36), 0L);
        long durationUs = bundle.getLong(Integer.toString(10, 36), -9223372036854775807L);
        int firstPeriodIndex = bundle.getInt(Integer.toString(11, 36), 0);
        int lastPeriodIndex = bundle.getInt(Integer.toString(12, 36), 0);
        long positionInFirstPeriodUs = bundle.getLong(Integer.toString(13, 36), 0L);
        com.google.android.exoplayer2.c0.c window = new com.google.android.exoplayer2.c0.c();
        window.b(com.google.android.exoplayer2.c0.c.s, mediaItem, presentationStartTimeMs, windowStartTimeMs,
                elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs,
                firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
        // The placeholder flag is not among b's arguments, so it is assigned on l after b has
        // filled the other fields.
        window.l = isPlaceholder;
        return window;
    }
}
