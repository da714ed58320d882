/*
 * Typed option identified only by its string key. Equality, hashing and toString use just the key,
 * so two options with the same key but different values or updaters are equal. The updater
 * interface takes key bytes, the value and a MessageDigest.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

    /**
     * No-op updater used as the default by the factory a, so such options feed nothing into the
     * digest.
     */
    public static final b<Object> e = new b<Object>() {
        @Override
        public final void a(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    public volatile byte[] d;
    public final String c;
    public final T a;
    public final b<T> b;

    public interface b<T> {
        void a(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public Option(String key, T value, b<T> updater) {
        // A null or empty key is rejected through Preconditions.fail before any field is set.
        if (TextUtils.isEmpty(key)) {
            Preconditions.fail("Must not be null or empty");
            throw null;
        }
        this.c = key;
        this.a = value;
        this.b = updater;
    }

    /**
     * Note the argument order: value first, then key.
     */
    public static Option a(Object value, String key) {
        return new Option<>(key, value, e);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            return this.c.equals(((Option) o).c);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.c.hashCode();
    }

    @Override
    public String toString() {
        return ResourceUtils.concat(new StringBuilder("Option{key='"), this.c, "'}");
    }
}
