/*
 * ComposeBox and ComposeCard fill per-parameter flag bits by querying composerImpl. Then they
 * either call z() or provide a content color and an accumulated elevation to u91.a around a ta8 or
 * va8 body. Last, they store their arguments in the scope returned by R(). buildModifier chains an
 * optional f-dependent layer and an optional border layer, then ib0.a and xq3.b. resolveColor
 * sends a color through a provider only in one matching case. readKeysetHandle parses a keyset
 * from a stream and reports empty or corrupt input.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class ComposeUtils {
    public static final void ComposeBox(kl5 modifier, rq7 shape, long color, long contentColor, v71 content, androidx.compose.runtime.a composer, int i) {
        androidx.compose.runtime.b composerImpl = composer.f(1412203386);
        // Each parameter owns a 3-bit slot in i, and an empty slot is filled by asking
        // composerImpl. For example, shape uses mask 0x70 and gets 32 when E(shape) is true, else
        // 16. The first slot is set to 6 without consulting the modifier.
        int tmpFlags = i | 6;
        if ((i & 0x70) == 0) {
            tmpFlags |= composerImpl.E(shape) ? 32 : 16;
        }
        if ((i & 0x380) == 0) {
            tmpFlags |= composerImpl.I(color) ? 256 : 128;
        }
        // The contentColor slot (0x1c00) gets 0x400 only when i leaves it empty, and 0x36000 is
        // added in every case.
        int tmpFlags2 = ((i & 0x1c00) == 0 ? tmpFlags | 0x400 : tmpFlags) | 0x36000;
        if ((0x380000 & i) == 0) {
            tmpFlags2 |= composerImpl.E(content) ? 1048576 : 524288;
        }
        kl5 currentModifier;
        // Only when the masked flags equal 599186 and composerImpl.g() is true does it call z()
        // and leave the caller's modifier and contentColor as given.
        if ((0x2db6db & tmpFlags2) == 599186 && composerImpl.g()) {
            composerImpl.z();
            currentModifier = modifier;
        } else {
            composerImpl.o0();
            int dirty;
            // With bit 0 of i set and W() false, the given modifier and contentColor are kept.
            // Otherwise contentColor is recomputed from color by o41.b and the modifier becomes
            // kl5.a.c. Both paths clear the 0x1c00 slot from the flags passed on.
            if ((i & 1) != 0 && !composerImpl.W()) {
                composerImpl.z();
                currentModifier = modifier;
                dirty = tmpFlags2 & ~0x1c00;
            } else {
                contentColor = o41.b(color, composerImpl);
                dirty = tmpFlags2 & ~0x1c00;
                currentModifier = kl5.a.c;
            }
            composerImpl.Q();
            vr6[] providedValues = new vr6[2];
            om2 provides = ro2.b_3;
            // Elevation is the value read for ro2.b_3 plus 0, and that sum is provided back under
            // the same key next to the content color.
            float elevation = ((qe2) composerImpl.B(provides)).c + 0.0F;
            providedValues[0] = uf1.a_4.a(new q31(contentColor));
            providedValues[1] = provides.a(new qe2(elevation));
            u91.a(providedValues, w71.b(composerImpl, -1822160838, new ta8(currentModifier, shape, color, elevation, dirty, content)), composerImpl, 56);
        }
        androidx.compose.runtime.e scope = composerImpl.R();
        if (scope == null) {
            return;
        }
        // When R() returns a scope, its d field gets a ua8 built from the final modifier and
        // contentColor plus the original i; a null scope stores nothing.
        scope.d = new ua8(currentModifier, shape, color, contentColor, content, i);
    }

    public static final void ComposeCard(bl3 onClick, kl5 modifier, boolean z, rq7 shape, long color, long contentColor,
            fk0 border, float f, eq5 interactionSource, v71 content, androidx.compose.runtime.a composer, int i) {
        androidx.compose.runtime.b composerImpl = composer.f(1560876237);
        // i is OR-ed in twice, which leaves the same bits; the onClick slot (mask 14) gets 4 or 2
        // only when it is empty.
        int i2 = i | (((i & 14) == 0 ? composerImpl.E(onClick) ? 4 : 2 : 0) | i);
        if ((i & 112) == 0) {
            i2 |= composerImpl.E(modifier) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= composerImpl.b(z) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= composerImpl.E(shape) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i2 |= composerImpl.I(color) ? 16384 : 8192;
        }
        if ((i & 458752) == 0) {
            i2 |= composerImpl.I(contentColor) ? 131072 : 65536;
        }
        if ((i & 3670016) == 0) {
            i2 |= composerImpl.E(border) ? 1048576 : 524288;
        }
        if ((i & 29360128) == 0) {
            i2 |= composerImpl.H(f) ? 8388608 : 4194304;
        }
        if ((234881024 & i) == 0) {
            i2 |= composerImpl.E(interactionSource) ? 67108864 : 33554432;
        }
        if ((i & 1879048192) == 0) {
            i2 |= composerImpl.E(content) ? 536870912 : 268435456;
        }
        if ((1533916891 & i2) == 306783378 && composerImpl.g()) {
            composerImpl.z();
        } else {
            composerImpl.o0();
            if ((i & 1) != 0 && !composerImpl.W()) {
                composerImpl.z();
            }
            composerImpl.Q();
            vr6[] providedValues = new vr6[2];
            om2 provides = ro2.b_3;
            // Unlike ComposeBox, f is added to the inherited elevation: an inherited 2 with f of 4
            // provides 6, and va8 receives that 6 together with f itself.
            float absoluteElevation = ((qe2) composerImpl.B(provides)).c + f;
            providedValues[0] = uf1.a_4.a(new q31(contentColor));
            providedValues[1] = provides.a(new qe2(absoluteElevation));
            u91.a(providedValues, w71.b(composerImpl, 2031491085, new va8(modifier, shape, color, absoluteElevation, i2, border, f, interactionSource, z, onClick, content)), composerImpl, 56);
        }
        androidx.compose.runtime.e scope = composerImpl.R();
        if (scope == null) {
            return;
        }
        scope.d = new wa8(onClick, modifier, z, shape, color, contentColor, border, f, interactionSource, content, i);
    }

    public static final kl5 buildModifier(kl5 modifier, rq7 shape, long j, fk0 border, float f) {
        kl5 borderModifier;
        kl5 shadowModifier;
        long j2 = zq3.a;
        kl5 emptyModifier = kl5.a.c;
        // Only values above zero, plus NaN, which Float.compare orders above everything, add the
        // lq7 layer; 0 and negative values keep modifier unchanged.
        if (Float.compare(f, 0) > 0) {
            shadowModifier = eb4.a(modifier, eb4.a_4, xq3.a(emptyModifier, new lq7(f, shape, j2, j2)));
        } else {
            shadowModifier = modifier;
        }
        if (border != null) {
            borderModifier = j81.a(emptyModifier, eb4.a_4, new zj0(border.a, shape, border.b));
        } else {
            borderModifier = emptyModifier;
        }
        // The border layer is attached after the f layer through s. The result then passes through
        // ib0.a with color j and through xq3.b with shape.
        return xq3.b(ib0.a(shadowModifier.s(borderModifier), j, shape), shape, 59391);
    }

    public static final long resolveColor(long color, qo2 colorProvider, float alpha, androidx.compose.runtime.a composer, int i) {
        composer.q(1561611256);
        // The provider is used only when q31.b matches color with the value read from o41.a_4 and
        // colorProvider is non-null. The flags passed to it keep slot 1 and swap slots 2 and 3: i
        // of 16 becomes 128, and 128 becomes 16.
        long colorValue = (!q31.b(color, ((n41) composer.B(o41.a_4)).c())) ||
                colorProvider == null ?
                color : colorProvider.a(color, alpha, composer, ((i >> 3) & 112) |
                (i & 14) | ((i << 3) & 896));
        composer.D();
        return colorValue;
    }

    public static yo4 readKeysetHandle(zh0 dataSource, xh decryptor, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        // dataSource.a must hold a ByteArrayInputStream. The finally block closes it even when
        // parsing throws, so the source can be read only once.
        ByteArrayInputStream stream = (ByteArrayInputStream) dataSource.a;
        cu2 keysetProto;
        try {
            keysetProto = cu2.E(stream, com.google.crypto.tink.shaded.protobuf.i.a());
        } finally {
            stream.close();
        }

        xo4 keyset;
        // An empty C() field goes to wu1.b and yields null. Otherwise its bytes pass with
        // associatedData through decryptor.b, and the result is parsed as an xo4.
        if (keysetProto.C().size() != 0) {
            try {

                keyset = xo4.I(decryptor.b(keysetProto.C().n(),
                        associatedData), com.google.crypto.tink.shaded.protobuf.i.a());
                // A null keyset or one with D() of zero or less throws GeneralSecurityException
                // out of the method. Only InvalidProtocolBufferException is caught, and it yields
                // null after wu1.b.
                if(keyset == null || keyset.D() <= 0)
                    throw new GeneralSecurityException("empty keyset");
            }catch (InvalidProtocolBufferException e){
                wu1.b("invalid keyset, corrupted key material");
                return null;
            }
            return yo4.c(keyset);
        }else
        {
            wu1.b("empty keyset");
            return null;
        }
    }
}
