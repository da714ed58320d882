package unnamed;

import android.os.Bundle;

import java.net.ProtocolException;

import yads.f61;

public final class ErrorHelper implements yads.er5, yads.mx {

    @Override
    public boolean a_7(Object obj) {
        return f61.d((Long) obj);
    }

    @Override
    public yads.nx a_6(Bundle bundle) {
        return yads.ik5.a(bundle);
    }

    /**
     * Example: formatMessage(5, "a=", ";") returns "a=5;".
     */
    public static String formatMessage(Object obj, String str, String str2) {
        return new StringBuilder(str).append(obj).append(str2).toString();
    }

    /**
     * Throws ProtocolException through sneakyThrow, so callers need no throws clause. This method
     * never returns normally.
     */
    public static void throwProtocolError(String str) {
        try {
            throw new ProtocolException(str);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwRuntime(String str, Throwable e) {
        throw new RuntimeException(str, e);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Throws IllegalArgumentException with prefix, the value and suffix as its message. */
    public static void raise(Object obj, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + obj + suffix);
    }

    /** Throws IllegalArgumentException with prefix followed by the value as its message. */
    public static void throwWithPrefix(String value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
