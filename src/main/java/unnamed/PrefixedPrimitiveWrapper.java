/*
 * Combines every keyset entry whose status equals lo4.b into a single f8. b groups the per-entry
 * primitives by output prefix into a map wrapped in tl6 and pairs that map with the primitive
 * built for the entry returned by g(). The combined a always uses the g() primitive, while its b
 * gets the entries that match the ciphertext from the map and returns the first result that does
 * not throw.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PrefixedPrimitiveWrapper implements cn6<f8, f8> {
    public static final PrefixedPrimitiveWrapper INSTANCE = new PrefixedPrimitiveWrapper();

    public static final vm6 KEY_PRIMITIVE_CONSTRUCTOR;

    static {
        KEY_PRIMITIVE_CONSTRUCTOR = new vm6(at4.class, f8.class, new j8());
    }

    @Override
    public final Class<f8> a() {
        return f8.class;
    }

    @Override
    public final Class<f8> c() {
        return f8.class;
    }

    @Override
    public final Object b(zo4 keyset, sm5 annotations, zm6 primitiveFactory) throws GeneralSecurityException {
        HashMap hashMap = new HashMap<>();
        // The keyset is walked by index up to the size of a_4, and e(i) is read for each position.
        for (int i = 0; i < ((yo4) keyset).a_4.size(); i++) {
            yo4.b entry = ((yo4) keyset).e(i);
            // Entries with any other status are skipped, so they are not included in the prefix
            // map.
            if (entry.c.equals(lo4.b)) {
                dsa key = entry.a();
                tp0 prefix;
                // Only h8 and at4 keys can supply a prefix; any other key class throws
                // GeneralSecurityException naming the class and its parameters.
                if (key instanceof h8) {
                    prefix = ((h8) key).b0();
                } else {
                    if (!(key instanceof at4)) {
                        throw new GeneralSecurityException("Cannot get output prefix for key of class "
                                + key.getClass().getName() + " with parameters " + key.U());
                    }
                    prefix = ((at4) key).b0();
                }
                PrefixEntry prefixEntry = new PrefixEntry((f8) primitiveFactory.b(entry), entry.d);
                byte[] prefixBytes = prefix.a;
                // Only 0-byte or 5-byte prefixes are accepted: a 5-byte prefix passes, while a
                // 3-byte one goes to wu1.b.
                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                    wu1.b("PrefixMap only supports 0 and 5 byte prefixes");
                    return null;
                }
                List list;
                // Entries that share a prefix are appended to one list in keyset order, and that
                // order is the order decryption tries them.
                if (hashMap.containsKey(prefix)) {
                    list = (List) hashMap.get(prefix);
                } else {
                    list = new ArrayList<>();
                    hashMap.put(prefix, list);
                }
                list.add(prefixEntry);
            }
        }
        if (!annotations.a.isEmpty()) {
            oq5.b.a();
        }
        yo4 handle = (yo4) keyset;
        tm5.a logger = um5.a;
        // g() is called twice, once for the primitive and once for the id; the same um5.a logger
        // serves as both monitors.
        return new PrefixMapPrimitive(new PrefixEntry((f8) primitiveFactory.b(handle.g()), handle.g().d), new tl6<>(hashMap), logger, logger);
    }

    /**
     * Only the primitive is stored; the id passed to the constructor is not kept.
     */
    public static final class PrefixEntry {
        public final f8 primitive;

        public PrefixEntry(f8 primitive, int id) {
            this.primitive = primitive;
        }
    }

    public static final class PrefixMapPrimitive implements f8 {
        public final PrefixEntry entry;
        public final tl6<PrefixEntry> entries;
        public final tm5.a encryptMonitor;
        public final tm5.a decryptMonitor;

        public PrefixMapPrimitive(PrefixEntry entry, tl6 entries, tm5.a encryptMonitor, tm5.a decryptMonitor) {
            this.entry = entry;
            this.entries = entries;
            this.encryptMonitor = encryptMonitor;
            this.decryptMonitor = decryptMonitor;
        }

        @Override
        public final byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            // Encryption never consults the prefix map and always uses the single entry's
            // primitive.
            byte[] ciphertext = this.entry.primitive.a(plaintext, associatedData);
            return ciphertext;
        }

        @Override
        public final byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            // Candidates are the entries that entries.a returns for this ciphertext, tried in list
            // order.
            Iterator<PrefixEntry> iterator = this.entries.a(ciphertext).iterator();
            while (iterator.hasNext()) {
                PrefixEntry next = iterator.next();
                try {
                    byte[] plaintext = next.primitive.b(ciphertext, associatedData);
                    return plaintext;
                } catch (GeneralSecurityException ignored) {
                    // Try the next key sharing this prefix.
                }
            }
            // This is reached when there are no candidates or every candidate threw.
            wu1.b("decryption failed");
            return null;
        }
    }
}
