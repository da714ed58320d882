/*
 * Paint subclass whose mode constructor turns on anti-aliasing and installs a Porter-Duff transfer
 * mode, and whose alpha setter works through the color below API 30.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class XfermodePaint extends Paint {
    @Override
    public final void setAlpha(int i) {
        if (Build.VERSION.SDK_INT < 30) {
            // Replaces only the top byte of the color: with color 0xFF336699 and clamped alpha
            // 0x80 the result is 0x80336699.
            setColor((AlphaUtils.clamp(i) << 24) | (getColor() & 16777215));
        } else {
            super.setAlpha(AlphaUtils.clamp(i));
        }
    }

    // Text locale changes are ignored
    @Override
    public final void setTextLocales(LocaleList localeList) {
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XfermodePaint() {
    }

    public XfermodePaint(int flags) {
        super(flags);
    }
}
