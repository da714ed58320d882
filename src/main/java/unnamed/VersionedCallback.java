/*
 * One class serves three callback roles: a Long predicate whose helper is chosen by mode, a
 * serializer that turns envelope keys into Tink key data, and a static four-part string join.
 */
package unnamed;

import com.monetization.ads.quality.base.AdQualityVerificationIncidentListener;

import java.security.GeneralSecurityException;

public final class VersionedCallback implements KeySerialization.Function, yads.er5, AdQualityVerificationIncidentListener {
    public final int mode;

    public VersionedCallback(int mode) {
        this.mode = mode;
    }



    /**
     * Appends the parts in order; e.g. "a", "b", "c", "d" gives "abcd".
     */
    public static void appendAll(StringBuilder sb, String part1, String part2, String part3, String part4) {
        sb.append(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
    }

    @Override
    public boolean a_7(Object value) {
        int currentMode = this.mode;
        Long boxed = (Long) value;
        // Mode 1 sends the value to bs1.a and any other mode to ti1.c; a null value throws on
        // unboxing.
        switch (currentMode) {
            case 1:
                long longValue = boxed.longValue();

                return yads.bs1.a(longValue);
            default:
                long longValue2 = boxed.longValue();

                return yads.ti1.c(longValue2);
        }
    }

    @Override
    public SerializedKey serialize(AbstractFlagProvider abstractFlagProvider) throws GeneralSecurityException {
        EnvelopeKey envelopeKey = (EnvelopeKey) abstractFlagProvider;
        KeyDataMessage.Builder builder = KeyDataMessage.newBuilder();
        // Builds key data with the KMS envelope AEAD type URL, the key's proto bytes and a prefix
        // type derived from its parameters; a key that is not an EnvelopeKey fails the cast.
        builder.setTypeUrl(("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey"));
        builder.setValue(EnvelopeKeyProtos.toKeyProto(envelopeKey).toByteString());
        builder.setPrefixType(EnvelopeKeyProtos.toPrefixType(envelopeKey.parameters));
        return SerializedKey.create(builder.build());
    }
}
