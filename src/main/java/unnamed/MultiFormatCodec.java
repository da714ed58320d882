/*
 * Combines several unrelated interfaces in one class. A Double predicate and a List predicate
 * delegate to yads helpers, and fromBundle is a Bundle deserializer. parseKey turns a serialized
 * AES-EAX proto key into an AesEaxKey whose sizes come from the proto itself.
 */
package unnamed;

import android.os.Bundle;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.List;

public final class MultiFormatCodec implements KeyParserRegistry.Parser, com.google.android.exoplayer2.f.a, yads.er5, yads.nb3 {

    @Override
    public boolean a_7(Object object) {
        return yads.dp1.a(((Double) object).doubleValue());
    }

    @Override
    public BaseDecoder parseKey(KeySerialization key) throws GeneralSecurityException {
        EncryptedKeyHolder keyHolder = (EncryptedKeyHolder) key;
        if (!keyHolder.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            Logger3.error("Wrong type URL in call to AesEaxProtoSerialization.parseKey");
            return null;
        }
        try {
            AesEaxKeyProto aesEaxKey = AesEaxKeyProto.parseFrom(keyHolder.parameters, com.google.crypto.tink.shaded.protobuf.i.a());
            // Only version 0 is accepted; the GeneralSecurityException thrown here leaves
            // parseKey, because the catch below handles only the protobuf parse error.
            if (aesEaxKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            AesEaxParameters.Builder parametersBuilder = AesEaxParameters.builder();
            // The key size is the byte length of the stored key value, the IV size comes from the
            // proto params, and the tag size is the builder default.
            parametersBuilder.setKeySizeBytes(aesEaxKey.getKeyValue().size());
            parametersBuilder.setIvSizeBytes(aesEaxKey.getParams().getIvSize());
            parametersBuilder.useDefaultTagSize();
            parametersBuilder.variant = AesEaxVariants.fromOutputPrefixType(keyHolder.outputPrefixType);
            AesEaxParameters parameters = parametersBuilder.build();
            AesEaxKey.Builder keyBuilder = new AesEaxKey.Builder();
            keyBuilder.keyBytes = null;
            keyBuilder.idRequirement = null;
            keyBuilder.parameters = parameters;
            byte[] keyValue = aesEaxKey.getKeyValue().toByteArray();
            keyBuilder.keyBytes = new SecretBytes(ByteArrays.copy(keyValue));
            keyBuilder.idRequirement = keyHolder.idRequirement;
            return keyBuilder.build();
        } catch (InvalidProtocolBufferException unused) {
            SecurityErrors.fail("Parsing AesEaxcKey failed");
            return null;
        }
    }

    @Override
    public boolean a(List list) {
        return yads.ql1.b(list);
    }

    @Override
    public com.google.android.exoplayer2.f fromBundle(Bundle bundle) {
        // The keys are Integer.toString(n, 36), which gives "0", "1" and "2". The int under "0"
        // must equal 3, and a missing entry reads as -1 and fails checkArgument. When "1" is true,
        // the boolean under "2" goes to the b0 constructor; otherwise the no-argument constructor
        // is used.
        Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
        return bundle.getBoolean(Integer.toString(1, 36), false) ? new com.google.android.exoplayer2.b0(bundle.getBoolean(Integer.toString(2, 36), false)) : new com.google.android.exoplayer2.b0();
    }
}
