/*
 * Content element that reports its bounds under a matrix and draws with an alpha and effect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface PathDrawable extends ContentElement {
    void computeBounds(RectF rectF, Matrix matrix, boolean applyParents);

    void draw(Canvas canvas, Matrix matrix, int alpha, DrawEffect effect);
}
