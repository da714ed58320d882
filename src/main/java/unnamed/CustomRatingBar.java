/*
 * RatingBar that checks for an AppCompat theme, hands attribute loading to a RatingBarHelper, and
 * widens its measured width to fit one sample tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.ThemeUtils;

public class CustomRatingBar extends RatingBar {
    public final RatingBarHelper helper;

    public CustomRatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.ratingBarStyle);
    }

    public CustomRatingBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        this.helper = new RatingBarHelper(this);
        this.helper.loadFromAttributes(attributeSet, i);
    }

    @Override
    public synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Bitmap bitmap = this.helper.sampleTile;
        // Without a tile, the superclass measurement stands. Example: a 24-pixel tile and 5 stars
        // ask for 120 pixels, which resolveSizeAndState then limits by the width spec. Height
        // stays as the superclass measured it.
        if (bitmap != null) {
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}
