/*
 * Puts three unrelated interfaces in one class: it turns a serialized legacy KMS envelope key into
 * an AEAD object, answers a Long predicate through yads.bs1, and forwards decoder queries straight
 * to MediaCodecUtil.
 */
package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.List;

public final class LegacyKmsKeyAdapter implements KeyDeserializer.Parser, MediaCodecSelector, yads.er5 {
  @Override
  public BaseDecoder parse(KeySerialization key) throws GeneralSecurityException {
    EncryptedKeyHolder castedKey = (EncryptedKeyHolder) key;
    // Only this exact type URL is parsed; any other URL logs a warning and yields null instead of
    // throwing, so callers must handle null.
    if (castedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
      KmsEnvelopeAeadKey keyFormat;
      try {
        keyFormat =
            KmsEnvelopeAeadKey.parseFrom(
                castedKey.parameters, ExtensionRegistryLite.getEmptyRegistry());
      } catch (InvalidProtocolBufferException e) {
        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
      }
      // Any version other than 0 is rejected, with the parsed key's text in the message.
      if (keyFormat.getVersion() != 0) {
        throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + keyFormat);
      }
      return KmsEnvelopeAead.c0(
          KmsClientFactory.getKmsAead(
              keyFormat.B(), castedKey.outputPrefixType),
          castedKey.idRequirement);
    } else {
      Logger3.warn("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
      return null;
    }
  }

  @Override
  public boolean a_7(Object obj) {
    // Unboxing throws NullPointerException when obj is null.
    return yads.bs1.d(((Long) obj).longValue());
  }

  @Override
  public List getDecoderInfos(String str, boolean z, boolean z2) throws MediaCodecUtil.DecoderQueryException {
    return MediaCodecUtil.getDecoderInfos(str, z, z2);
  }
}
