/*
 * Applies each animated elevation value both to a shape drawable and to the app bar's status bar
 * foreground, so the two change together during the animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final MaterialShapeDrawable toolbarHelper;

    public AppBarAnimationListener(AppBarLayout appBarLayout, MaterialShapeDrawable toolbarHelper) {
        this.appBarLayout = appBarLayout;
        this.toolbarHelper = toolbarHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator elevation) {
        // The animator must produce Float values; any other boxed type fails this cast.
        float value = (float) elevation.getAnimatedValue();
        this.toolbarHelper.setElevation(value);

        Drawable backgroundDrawable;
        backgroundDrawable = this.appBarLayout.getStatusBarForeground();
        // Only a MaterialShapeDrawable foreground gets the elevation; any other drawable, or none,
        // is left alone.
        if (backgroundDrawable instanceof MaterialShapeDrawable)
            ((MaterialShapeDrawable) backgroundDrawable).setElevation(value);
        throw null;
    }
}
