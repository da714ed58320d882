/*
 * Decorates another dsa callback. X is forwarded unchanged. Y first applies the new typeface to
 * the stored paint through fontManager.f and then forwards the typeface and flag, so the delegate
 * runs after the paint is updated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class ReplacementTypefaceCallback extends dsa {
    public final gg8 fontManager;
    public final Context context;
    public final TextPaint paint;
    public final dsa delegate;

    public ReplacementTypefaceCallback(gg8 fontManager, Context context, TextPaint textPaint, dsa delegate) {
        super(26);
        this.fontManager = fontManager;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override
    public final void X(int i) {
        this.delegate.X(i);
    }

    @Override
    public final void Y(Typeface typeface, boolean z) {
        this.fontManager.f(this.context, this.paint, typeface);
        this.delegate.Y(typeface, z);
    }
}
