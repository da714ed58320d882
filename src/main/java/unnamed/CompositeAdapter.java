/*
 * Groups unrelated conversions in one class: a size-sum helper, a converter that forwards to o3.h,
 * an SIV key serializer, and a Bundle reader that rebuilds a media3 object.
 */
package unnamed;

import android.os.Bundle;

import com.applovin.impl.m5;
import com.google.android.gms.internal.consent_sdk.zzpv;

import java.security.GeneralSecurityException;

public final class CompositeAdapter implements Conversions.Converter, androidx.media3.common.d.a, Mapping {
    public static int sumSizes(int i, int i2, int i3) {
        return zzpv.zzC(i) + i2 + i3;
    }

    @Override
    public final Object apply(Object obj) {
        return com.applovin.impl.o3.h((m5) obj);
    }

    /**
     * Copies the raw key bytes into a new SivKeyProto, serializes it, and tags the result with the
     * AES-SIV type URL, symmetric material type, the prefix type derived from the key's variant
     * and the key's id requirement.
     */
    @Override
    public final SerializedKey serialize(CryptoKey cryptoKey) throws GeneralSecurityException {
        SivKey key = (SivKey) cryptoKey;
        com.google.crypto.tink.shaded.protobuf.n.a builder = SivKeyProto.newBuilder();
        byte[] keyBytes = ((SecretKeyBytes) key.keyMaterial.bytes).toByteArray();
        ByteSequence.Literal keyValue = ByteSequence.copyFrom(0, keyBytes.length, keyBytes);
        builder.g();
        SivKeyProto.setKeyValue((SivKeyProto) builder.d, keyValue);
        ByteSequence.Literal serialized = ((SivKeyProto) builder.c()).toByteSequence();
        PrefixType prefixType = SivVariants.toPrefixType(key.parameters.variant);
        Integer idRequirement = key.idRequirement;
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesSivKey", serialized,
                KeyDataProto.MaterialType.SYMMETRIC, prefixType, idRequirement);
    }

    @Override
    public final androidx.media3.common.d fromBundle(Bundle bundle) {
        // Rejects bundles whose int under n.c is not 2; a missing entry reads as -1 and fails as
        // well.
        PreconditionChecks.checkArgument(bundle.getInt(androidx.media3.common.n.c, -1) == 2);
        int i = bundle.getInt(androidx.media3.common.o.g, 5);
        float f = bundle.getFloat(androidx.media3.common.o.h, -1.0f);
        // A float of -1, which is also what a missing entry reads as, selects the one-argument
        // constructor; any other value is passed on, so 0.5 gives new o(i, 0.5).
        return f == -1.0f ? new androidx.media3.common.o(i) : new androidx.media3.common.o(i, f);
    }
}
