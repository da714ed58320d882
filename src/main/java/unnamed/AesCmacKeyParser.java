/*
 * Combines three callbacks: parsing a serialized Tink AES-CMAC key, forwarding task failures to
 * Crashlytics, and passing a Bundle to yads.s50.a. parseKey checks the type URL, decodes the
 * protobuf and accepts only version 0. It builds parameters from the key length, tag size and
 * output prefix type, then attaches the key bytes and the ID requirement.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.GeneralSecurityException;

public final class AesCmacKeyParser implements ProtoKeyParser.ParsingFunction, OnFailureListener, yads.mx {
  public static void preventInstantiation() {
    throw new UnsupportedOperationException();
  }

  @Override
  public yads.nx a_6(Bundle bundle) {
    return yads.s50.a(bundle);
  }

  @Override
  public BaseDecoder parseKey(KeySerialization encryptedKey)  throws GeneralSecurityException {
    EncryptedKeyHolder encKey = (EncryptedKeyHolder) encryptedKey;
    // A mismatched type URL is logged and yields null rather than an exception.
    if (!encKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
      Logger3.error("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
      return null;
    }

    try {
      AesCmacKeyProto key = AesCmacKeyProto.parseFrom(encKey.parameters, com.google.crypto.tink.shaded.protobuf.i.a());
      if (key.getVersion() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
      CmacParameters.Builder paramASBuilder = CmacParameters.builder();
      paramASBuilder.setKeySize(key.getKeyValue().size());
      paramASBuilder.setTagSize(key.getParams().getTagSize());
      // The variant comes from the serialized output prefix type. The ID requirement is carried
      // over from the same serialized key below.
      paramASBuilder.variant = OutputPrefixConverter.toVariant(encKey.outputPrefixType);
      CmacParameters parameters = paramASBuilder.build();
      CmacKey.Builder newBuilder2 = new CmacKey.Builder();
      newBuilder2.keyBytes = null;
      newBuilder2.idRequirement = null;
      newBuilder2.parameters = parameters;
      byte[] realKey = key.getKeyValue().toByteArray();
      newBuilder2.keyBytes = new SecretKeyBytes(ByteSequence.copyOf((realKey)));
      newBuilder2.idRequirement = encKey.idRequirement;
      return newBuilder2.build();
    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
      SecurityErrors.fail("Parsing AesCmacKey failed");
      return null;
    }
  }

  @Override
  public void onFailure(Exception e) {
    FirebaseCrashlytics.a(e);
  }
}
