package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ElevationShapeDrawable toolbarHelper;

    public AppBarAnimationListener(AppBarLayout appBarLayout, ElevationShapeDrawable toolbarHelper) {
        this.appBarLayout = appBarLayout;
        this.toolbarHelper = toolbarHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator elevation) {
        float value = (float) elevation.getAnimatedValue();
        this.toolbarHelper.setElevation(value);

        Drawable backgroundDrawable;
        backgroundDrawable = this.appBarLayout.s;
        if (backgroundDrawable instanceof ElevationShapeDrawable)
            ((ElevationShapeDrawable) backgroundDrawable).setElevation(value);
        throw null;
    }
}
