/*
 * A bitmap drawable that fades the bitmap in over 200 ms on top of a placeholder, unless it was
 * created with flags equal to 1. The fade is driven by draw. Each call computes progress from the
 * uptime recorded at construction, and once progress reaches 1 it drops the placeholder and draws
 * normally. Alpha and color-filter changes are mirrored to the placeholder while it exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public final class CrossfadeDrawable extends BitmapDrawable {
    public static final int FLAG_NONE = 0;
    public Drawable placeholder;
    /**
     * Target full alpha; during the fade the bitmap is drawn at a fraction of it.
     */
    public int alpha = 255;
    public long startTime;
    public boolean transitioning;

    static {
        new Paint();
    }

    private static final int FLAG_NO_FADE = 1;

    public CrossfadeDrawable(Context context, final Bitmap bitmap, Drawable placeholder, int flags) {
        super(context.getResources(), bitmap);
        final float density = context.getResources().getDisplayMetrics().density;
        // Any flags value other than 1, FLAG_NONE included, enables the fade.
        if (flags != FLAG_NO_FADE) {
            this.placeholder = placeholder;
            transitioning = true;
            startTime = SystemClock.uptimeMillis();
        }
    }

    public static void resetImageView(ImageView view) {
        view.setImageDrawable(null);
        if (view.getDrawable() instanceof Animatable) {
            ((Animatable) view.getDrawable()).start();
        }
    }

    @Override public final void draw(Canvas canvas) {
        if (!transitioning) {
            super.draw(canvas);
        } else {
            float normalized = (SystemClock.uptimeMillis() - startTime) / (float) 200;
            if (normalized >= 1.0f) {
                transitioning = false;
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }

                // Example: 100 ms in, normalized is 0.5, and alpha 255 gives 127 after truncation.
                // The stored alpha is restored right after, so the next frame starts from it.
                int partialAlpha = (int) (alpha * normalized);
                super.setAlpha(partialAlpha);
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }
    }

    @Override public final void onBoundsChange(Rect bounds) {
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override public final void setAlpha(int alpha) {
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override public final void setColorFilter(ColorFilter cf) {
        if (placeholder != null) {
            placeholder.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }
}
