/*
 * Adapter implementing four interfaces; mode only affects a_6.
 */
package unnamed;

import android.os.Bundle;

public final class BundleConverter implements tt1, wv4.b, yads.er5, yads.mx {
    public final int mode;

    public BundleConverter(int mode) {
        this.mode = mode;
    }

    /**
     * The argument is cast to Double and unboxed before yads.gn1.a sees it.
     */
    @Override
    public boolean a_7(Object o) {
        return yads.gn1.a(((Double) o).doubleValue());
    }

    @Override
    public yads.nx a_6(Bundle bundle) {
        // Mode 3 reads the Bundle through yads.jk5.a; every other mode uses yads.sl2.b.
        switch (mode) {
            case 3:
                return yads.jk5.a(bundle);
            default:
                return yads.sl2.b(bundle);
        }
    }

    @Override
    public void a(Object o, androidx.media3.common.g g) {
        androidx.media3.transformer.w.b listener = (androidx.media3.transformer.w.b) o;
    }
}
