/*
 * Drives a drop-shadow effect from five keyframe animations and turns their current values into a
 * DropShadow for drawing. The constructor creates each animation from the effect, registers itself
 * as the listener and adds the animation to the layer. Value changes are forwarded to the callback
 * layer. buildDrawState reads all five animations, then maps the shadow into the layer's own space
 * by applying the parent matrix and then the inverse of the layer transform.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

import com.airbnb.lottie.value.LottieValueCallback;

public final class ShapeTransformAnimator implements BaseKeyframeAnimation.AnimationListener {
    public final BaseLayer callback;

    public final BaseLayer layer;

    /**
     * Allocated on first use and reused by every buildDrawState call.
     */
    public Matrix inverseMatrix;

    public final FloatKeyframeAnimation opacityAnimation;

    public final ColorKeyframeAnimation colorAnimation;

    public final FloatKeyframeAnimation rotationAnimation;

    public final FloatKeyframeAnimation distanceAnimation;

    public final FloatKeyframeAnimation scaleAnimation;

    @Override
    public final void onValueChanged() {
        this.callback.onValueChanged();
    }

    public ShapeTransformAnimator(BaseLayer callback, BaseLayer layer, DropShadowEffect effect) {
        this.callback = callback;
        this.layer = layer;
        BaseKeyframeAnimation<Integer, Integer> colorKeyframes = effect.color.createAnimation();
        this.colorAnimation = (ColorKeyframeAnimation) colorKeyframes;
        colorKeyframes.addUpdateListener(this);
        layer.addAnimation(colorKeyframes);
        FloatKeyframeAnimation opacityKeyframes = effect.opacity.createAnimation();
        this.opacityAnimation = opacityKeyframes;
        opacityKeyframes.addUpdateListener(this);
        layer.addAnimation(opacityKeyframes);
        FloatKeyframeAnimation rotationKeyframes = effect.direction.createAnimation();
        this.rotationAnimation = rotationKeyframes;
        rotationKeyframes.addUpdateListener(this);
        layer.addAnimation(rotationKeyframes);
        FloatKeyframeAnimation distanceKeyframes = effect.distance.createAnimation();
        this.distanceAnimation = distanceKeyframes;
        distanceKeyframes.addUpdateListener(this);
        layer.addAnimation(distanceKeyframes);
        FloatKeyframeAnimation scaleKeyframes = effect.radius.createAnimation();
        this.scaleAnimation = scaleKeyframes;
        scaleKeyframes.addUpdateListener(this);
        layer.addAnimation(scaleKeyframes);
    }

    public final DropShadow buildDrawState(Matrix parentMatrix, int parentAlpha) {
        float radians = this.rotationAnimation.getFloatValue() * 0.017453292f;
        float distance = ((Float) this.distanceAnimation.getValue()).floatValue();
        double d = radians;
        // Adding pi makes dy equal to minus cos(theta) times distance. With distance 10, direction
        // 0 gives dx 0 and dy -10 (up), and 90 gives dx 10 and dy about 0.
        double cos = 3.141592653589793d + d;
        float sin = ((float) Math.sin(d)) * distance;
        float cos2 = ((float) Math.cos(cos)) * distance;
        float radius = ((Float) this.scaleAnimation.getValue()).floatValue();
        int color = ((Integer) this.colorAnimation.getValue()).intValue();
        DropShadow shadow = new DropShadow();
        shadow.radius = radius * 0.33f;
        shadow.dx = sin;
        shadow.dy = cos2;
        // Opacity is on a 0-255 scale here; parentAlpha 255 with opacity 127.5 gives round(127.5)
        // = 128.
        shadow.color = Color.argb(Math.round((((float) parentAlpha) * ((Float) this.opacityAnimation.getValue()).floatValue()) / 255.0f), Color.red(color), Color.green(color), Color.blue(color));
        shadow.cache = null;
        shadow.transformBy(parentMatrix);
        if (this.inverseMatrix == null) {
            this.inverseMatrix = new Matrix();
        }
        this.layer.transform.getMatrix().invert(this.inverseMatrix);
        shadow.transformBy(this.inverseMatrix);
        return shadow;
    }

    public final void setOpacityCallback(LottieValueCallback<Float> valueCallback) {
        // Callbacks supply percentages, so they are wrapped to convert them to the 0-255 opacity
        // scale.
        PercentToAlphaCallback percentToAlphaCallback = new PercentToAlphaCallback(valueCallback);
        this.opacityAnimation.setValueCallback(percentToAlphaCallback);
    }
}
