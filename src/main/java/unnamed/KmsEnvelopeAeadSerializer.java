/*
 * Bundles a hash helper, a listener null-check event, a legacy KMS envelope AEAD parameter parser
 * and three one-line delegates.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Wd;

import java.security.GeneralSecurityException;
import java.util.List;

public final class KmsEnvelopeAeadSerializer implements ListenerSet.Event, KeyManagerBase.ParsingFunction, io.appmetrica.analytics.impl.ge, yads.er5, yads.nb3 {
    /**
     * Adds the long's hash to seed before multiplying. For value 5, seed 1 and multiplier 31,
     * Long.hashCode(5) is 5, so the result is (5 + 1) * 31 = 186.
     */
    public static int hashCombine(int seed, int multiplier, long value) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    // Only checks the listener for null.
    @Override
    public final void invoke(Object listener) {
        ((EventListener) listener).getClass();
    }

    /**
     * Parses parameters from a key template.
     */
    @Override
    public final Parameters create(ProtoParametersSerialization keySerialization) throws GeneralSecurityException {
        KeyTemplateProto template = keySerialization.keyTemplate;
        // A mismatched type URL fails through SerializationErrors with the received URL in the
        // message, and parsing is never attempted.
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            SerializationErrors.fail(template.getTypeUrl(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
            return null;
        }
        KmsEnvelopeAeadKeyFormat format;
        try {
            // Parses the template value bytes with the registry from i.a(). Any protobuf decode
            // error is rethrown as a GeneralSecurityException that keeps the cause.
            format = KmsEnvelopeAeadKeyFormat.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.i.a());
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
        }
        // The output prefix type comes from the template, not from the parsed format, so both are
        // needed to build the parameters.
        return KmsEnvelopeAeadParametersConverter.toParameters(format, template.getOutputPrefixType());
    }

    @Override
    public final boolean a(List list) {
        return yads.ti1.a(list);
    }

    @Override
    public final Al a(J0 j0) {
        return Wd.b(j0);
    }

    @Override
    public final boolean a_7(Object obj) {
        return yads.bs1.b(((Long) obj).longValue());
    }
}
