/*
 * Implements three unrelated interfaces in one class. The variant number only matters for a_7,
 * which checks a Double when the variant is 2 and a Long otherwise. c turns a serialized Tink
 * KmsAeadKey into a key object: it checks the type URL, parses the proto, accepts only version 0,
 * and builds parameters from the key URI and the output prefix type. appendAndThrow always ends in
 * an exception.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.List;

public final class LegacyKmsAeadSerialization implements fo4.a, yads.er5, yads.nb3 {
    public final int variant;

    public LegacyKmsAeadSerialization(int i) {
        this.variant = i;
    }

    @Override
    public boolean a_7(Object obj) {
        switch (this.variant) {
            case 2:
                // Variant 2 needs a Double argument; every other variant, including 0 and 1, needs
                // a Long, or the cast fails.
                return yads.bs1.a(((Double) obj).doubleValue());
            default:
                return yads.hv2.a((Long) obj);
        }
    }

    @Override
    public boolean a(List parts) {
        return yads.n71.a(parts);
    }

    @Override
    public dsa c(dl7 serialized) throws GeneralSecurityException {
    lr6 serialization = (lr6) serialized;
    // A wrong type URL is reported through pr.e with this message, and the method then returns
    // null instead of a key.
    if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
        pr.e("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
        return null;
    }

    try {
        cp4 keyProto = cp4.E(serialization.c, com.google.crypto.tink.shaded.protobuf.i.a());
        // Any version other than 0 is rejected; for example a key with version 1 throws, and the
        // message includes the proto.
        if (keyProto.C() != 0) {
            throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + keyProto);
        }
        String keyUri = keyProto.B().C();
        // The output prefix type of the serialization is converted with ss4.b and stored in the
        // parameters next to the key URI.
        qs4.a prefixType = ss4.b(serialization.e);
        qs4 parameters = new qs4(keyUri, prefixType);
        return ps4.c0(parameters, serialization.f);
    } catch (InvalidProtocolBufferException e) {
        // Proto parse errors are rethrown as GeneralSecurityException, so callers handle a single
        // exception type.
        throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
    }
    }

    /**
     * Appends the number and then the suffix as a character, and throws with the result; for
     * example sb holding size=, value 12 and suffix ')' give the message size=12).
     */
    public static void appendAndThrow(StringBuilder sb, int value, int suffix) {
        sb.append(value);
        sb.append((char) suffix);
        String message = sb.toString();
        throw new IllegalArgumentException(message.toString());
    }
}
