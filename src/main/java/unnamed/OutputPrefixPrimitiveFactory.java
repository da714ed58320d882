/*
 * Builds a primitive from a legacy key and pairs it with the output prefix its prefix type
 * selects. It also filters Double values through yads.DoubleValueCheck and offers a helper for
 * info-level logging.
 */
package unnamed;

import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;

import java.security.GeneralSecurityException;

public final class OutputPrefixPrimitiveFactory implements PrimitiveFactories.Builder, TextInputLayout.f, yads.ValueFilter {
    /**
     * Logs prefix, value, middle and suffix in that order, so (3, "got ", " of ", "items", tag)
     * logs "got 3 of items".
     */
    public static void logInfo(int value, String prefix, String middle, String suffix, String tag) {
        Log.i(tag, new StringBuilder(prefix).append(value).append(middle).append(suffix).toString());
    }

    @Override
    public boolean accept(Object obj) {
        return yads.DoubleValueCheck.accepts((Double) obj);
    }

    @Override
    public Object build(CryptoKey key) throws GeneralSecurityException {
        SerializedKey serialization = ((LegacyKey) key).serialization;
        LegacyKey.checkSupported(serialization);
        Integer idRequirement = serialization.idRequirement;
        // The key manager is found by the serialized type URL and builds the KeyPrimitive from the
        // serialized key value.
        KeyPrimitive primitive = (KeyPrimitive) KeyManagers.Lookup.find(KeyPrimitive.class, serialization.typeUrl).createPrimitive(serialization.value);
        PrefixType outputPrefixType = serialization.outputPrefixType;
        // By ordinal, 1 uses the standard prefix built from the id requirement, 2 and 4 the compat
        // prefix, 3 an empty prefix, and any other, 0 included, goes to ValueErrors.raise.
        int i = outputPrefixType.ordinal();
        byte[] prefix;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    prefix = OutputPrefixes.EMPTY.toByteArray();
                } else if (i != 4) {
                    ValueErrors.raise(outputPrefixType, "unknown output prefix type ");
                    return null;
                } else {
                    prefix = OutputPrefixes.compatPrefix(idRequirement).toByteArray();
                }
            } else {
                prefix = OutputPrefixes.compatPrefix(idRequirement).toByteArray();
            }
        } else {
            prefix = OutputPrefixes.standardPrefix(idRequirement).toByteArray();
        }
        return new PrefixedPrimitive(primitive, prefix);
    }
}
