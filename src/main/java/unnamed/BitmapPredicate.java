/*
 * Function1 with two behaviours chosen by inner: for 0, a Boolean telling whether the stored
 * Collection contains the argument; for any other value, yads.pb1.a on the stored dc1 and the
 * argument cast to Bitmap.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;

import java.util.Collection;

public final class BitmapPredicate implements Function1 {
    public final int inner;
    public final Object module;

    public BitmapPredicate(Object module, int inner) {
        this.inner = inner;
        this.module = module;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.inner) {
            case 0:
                return Boolean.valueOf(((Collection) this.module).contains(obj));
            default:
                return yads.pb1.a((yads.dc1) this.module, (Bitmap) obj);
        }
    }
}
