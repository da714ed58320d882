/*
 * Implements the mediation interface's view factory method by passing the Context to mio.a. It
 * also provides static helpers that check arguments or throw exceptions for callers. The
 * length-mismatch helper throws a checked IOException without declaring it by routing it through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.yandex.mobile.ads.mediation.mintegral.mio;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class MintegralAdViewFactory implements com.yandex.mobile.ads.mediation.mintegral.u {

    /**
     * zzh.zza is called with the command name, expected count and list before the element is read.
     * args.get then throws if index is out of range.
     */
    public static Object checkArgsAndGet(zzbk command, int expectedCount, List args, int index) {
        zzh.zza(command.name(), expectedCount, args);
        return args.get(index);
    }

    public static void throwLengthMismatch(int streamLength, long contentLength) {
        try {
            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler's flow
            // check.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The value is appended after whatever text the builder already holds, so those contents form
     * the start of the message.
     */
    public static void throwIllegalArgument(long value, StringBuilder builder) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwUntrustedCertificate(Object certificate) throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + certificate);
    }

    @Override
    public View a(final Context context) {
        return mio.a(context);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the generic throws clause pass any Throwable, checked or not, to
        // the caller unchanged.
        throw (T) thrown;
    }
}
