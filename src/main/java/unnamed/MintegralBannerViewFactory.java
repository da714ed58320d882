/*
 * Supplies the view for the u interface by delegating to mio.b, and offers a helper that throws
 * EOFException without declaring a checked exception.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.yandex.mobile.ads.mediation.mintegral.mio;
import com.yandex.mobile.ads.mediation.mintegral.u;

import java.io.EOFException;

public final class MintegralBannerViewFactory implements u {
    public static void throwEndOfFile() {
        try {
            throw new EOFException();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; this throw only tells the compiler the method ends here,
            // and the EOFException reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View a(Context context) {
        return mio.b(context);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
