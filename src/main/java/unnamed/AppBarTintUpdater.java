/*
 * Animates an app bar's fill colour. Each frame blends a colour held on the TintedAppBarLayout
 * with the default colour of a ColorStateList, by the animated fraction. The blend becomes a
 * single-colour tint on the background target. The same blend also tints the layout's status-bar
 * drawable, but only when the layout's stored tint equals the tint captured at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarTintUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TintedAppBarLayout appBarLayout;
    public final ColorStateList colorStateList;
    public final TintableBackground target;
    public final Integer tintColor;

    public AppBarTintUpdater(TintedAppBarLayout appBarLayout, ColorStateList colorStateList,
                             TintableBackground target, Integer tintColor) {
        this.appBarLayout = appBarLayout;
        this.colorStateList = colorStateList;
        this.target = target;
        this.tintColor = tintColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; a non-Float value fails this cast.
        float percent = ((Float) animator.getAnimatedValue()).floatValue();
        TintedAppBarLayout appBarLayout = this.appBarLayout;
        int elevated = ColorBlend.blend(percent, appBarLayout.r, this.colorStateList.getDefaultColor());
        ColorStateList tint = ColorStateList.valueOf(elevated);
        this.target.applyFillColor(tint);
        Drawable statusBarBackground = appBarLayout.s;
        if (statusBarBackground != null) {
            Integer tintColor = appBarLayout.t;
            // The layout's tint is null-checked first, so a null captured tint makes equals return
            // false and leaves the drawable untouched.
            if (tintColor != null && tintColor.equals(this.tintColor)) {
                statusBarBackground.setTint(elevated);
            }
        }

        throw null;
    }
}
