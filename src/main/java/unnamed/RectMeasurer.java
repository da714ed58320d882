/*
 * Single-method interface that turns a RectF into a float measurement.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF rectF);
}
