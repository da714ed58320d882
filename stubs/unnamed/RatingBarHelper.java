/*
 * Stands in for the support library's internal progress-bar helper (not public API) that
 * CustomRatingBar uses: it reads the bar's drawables and tiles their star bitmaps across the bar,
 * keeping one tile as sampleTile for measuring.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public final class RatingBarHelper {
    private static final int[] ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    private final ProgressBar view;
    public Bitmap sampleTile;

    public RatingBarHelper(ProgressBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // The indeterminate drawable read at index 0 is never used in this stub, unlike
        // appcompat's progress-bar helper, which also tiles it and sets it as the bar's
        // indeterminate drawable.
        Drawable progress = a.getDrawable(1);
        if (progress != null) {
            view.setProgressDrawable(tileify(progress, false));
        }
        a.recycle();
    }

    private Drawable tileify(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            int n = layers.getNumberOfLayers();
            Drawable[] out = new Drawable[n];
            for (int i = 0; i < n; i++) {
                int id = layers.getId(i);
                out[i] = tileify(layers.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable result = new LayerDrawable(out);
            for (int i = 0; i < n; i++) {
                result.setId(i, layers.getId(i));
            }
            return result;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (sampleTile == null) {
                sampleTile = bitmap;
            }
            ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null));
            shape.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shape.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            return clip ? new ClipDrawable(shape, Gravity.START, ClipDrawable.HORIZONTAL) : shape;
        }
        // A wrapping drawable comes back unchanged here, whereas appcompat's helper tiles the
        // drawable inside the wrapper.
        return drawable;
    }
}
