/*
 * Parses KMS AEAD key parameters from a serialization's key data, maps small enum-like numbers,
 * reads list entries from the end, and passes bundle reading to yads.tg5.b.
 */
package unnamed;

import android.os.Bundle;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class KmsAeadKeyParser implements p76.a, yads.mx {
    /**
     * Values 1 through 10 map to one less, so 1 gives 0 and 10 gives 9; 11 calls
     * ads_mobile_sdk.dk1.a() and then throws, and so does any other value.
     */
    public static final int _getNumber(int i) {
        if (i == 11) {
            ads_mobile_sdk.dk1.a();
            throw null;
        }

        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
            case 11:
                return -1;
        }
        throw null;
    }

    /**
     * i counts from the end: 1 returns the last element and 2 the one before it; 0, or a value
     * above the size, throws IndexOutOfBoundsException.
     */
    public static Object peekFromEnd(int i, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - i);
    }

    @Override
    public yads.nx a_6(Bundle bundle) {
        return yads.tg5.b(bundle);
    }

    @Override
    public j76 c(mr6 serialization) throws GeneralSecurityException {
        no4 keyData = serialization.b;
        // A different type URL is reported through hp8.b and the method returns null instead of
        // parameters.
        if (!keyData.F().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            hp8.b(keyData.F(), "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
            return null;
        }
        try {
            // The key URI comes from the parsed format and the variant from the key data's E
            // value; malformed bytes become a GeneralSecurityException.
            dp4 format = dp4.E(keyData.G(), com.google.crypto.tink.shaded.protobuf.i.a());
            String keyUri = format.C();
            qs4.a variant = ss4.b(keyData.E());
            return new qs4(keyUri, variant);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
        }
    }
}
