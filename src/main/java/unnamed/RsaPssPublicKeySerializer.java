/*
 * Serializes an RSA-PSS public key into a SerializedKey, joining the proto bytes of the key with
 * its type URL, the asymmetric public material type, a prefix type and its id requirement. It also
 * acts as a value and list filter through the yads checks.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.List;

public final class RsaPssPublicKeySerializer implements KeySerializing.SerializeFunction, yads.ValueFilter, yads.ListFilter {
    /**
     * For example, (42, "id=") returns "id=42".
     */
    public static String appendLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override
    public boolean accept(Object obj) {
        return yads.DoubleValueFilter.accepts((Double) obj);
    }

    @Override
    public SerializedKey serialize(CryptoKey key) throws GeneralSecurityException {
        RsaPssPublicKey publicKey = (RsaPssPublicKey) key;
        ByteData.Literal value = RsaPssSerialization.toProtoKey(publicKey).toByteString();
        // The variant in the key's parameters becomes the stored prefix type through
        // PREFIX_CONVERTER.
        PrefixType prefixType = RsaPssSerialization.PREFIX_CONVERTER.toProto(publicKey.parameters.variant);
        Integer idRequirement = publicKey.idRequirement;
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey", value, KeyDataMessage.MaterialType.ASYMMETRIC_PUBLIC, prefixType, idRequirement);
    }

    @Override
    public boolean acceptsList(List list) {
        return yads.ListCheck.accepts(list);
    }
}
