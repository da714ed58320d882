/*
 * Builder contract with a readiness check, where every setter and build return a
 * ShapeAppearanceModel.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public interface BuilderSpec {

  boolean isReady();

  ShapeAppearanceModel setFilter(CornerSize audioRetryCallback);

  ShapeAppearanceModel setScale(float upscaleFactor);

  ShapeAppearanceModel setColors(int[] colorPalette);

  ShapeAppearanceModel build();
}
