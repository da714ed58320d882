/*
 * Wraps an lr6 parameter object and exposes three things: its field f as an id, a descriptor built
 * from fields a and e, and the output prefix bytes selected by e.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class at4 extends dsa {
    public final lr6 r;

    public at4(lr6 r) throws GeneralSecurityException {
        super(24);
        // Calling ordinal on d throws NullPointerException when d is null, so construction fails
        // before r is stored; c0 performs the same check alone.
        r.d.ordinal();
        this.r = r;
    }

    public static void c0(lr6 serialization) throws GeneralSecurityException {
        serialization.d.ordinal();
    }

    @Override
    public final Integer T() {
        return r.f;
    }

    @Override
    public final j76 U() {
        return new a(r.a, r.e);
    }

    // Prefix bytes for the key's output prefix type.
    public final tp0 b0() throws GeneralSecurityException {
        t36 prefixType = r.e;
        Integer keyId = r.f;
        // RAW gives an empty prefix, TINK uses u36.b and LEGACY or CRUNCHY use u36.a on the id.
        // Any other type reaches wu1.b and then returns null.
        if (prefixType.equals(t36.RAW)) {
            return tp0.a(new byte[0]);
        }
        if (prefixType.equals(t36.TINK)) {
            return u36.b(keyId);
        }
        if (!prefixType.equals(t36.LEGACY) && !prefixType.equals(t36.CRUNCHY)) {
            wu1.b("Unknown output prefix type");
            return null;
        }
        return u36.a(keyId);
    }

    public static final class a extends j76 {
        public final String a;
        public final t36 b;

        public a(String typeUrl, t36 outputPrefixType) {
            a = typeUrl;
            b = outputPrefixType;
        }

        @Override
        public final boolean a() {
            // Every prefix type except RAW reports true.
            return b != t36.RAW;
        }

        @Override
        public final String toString() {
            // Ordinals 1 to 4 map to TINK, LEGACY, RAW and CRUNCHY, and any other ordinal prints
            // UNKNOWN; ordinal 3, for example, gives outputPrefixType=RAW.
            int ordinal = b.ordinal();
            String prefixName = ordinal != 1
                    ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? "UNKNOWN" : "CRUNCHY" : "RAW" : "LEGACY" : "TINK";
            return mu9.a("(typeUrl=", a, ", outputPrefixType=", prefixName, ")");
        }
    }
}
