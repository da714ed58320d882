/*
 * Interpolates between the gradient values of animation keyframes. Every result is written into
 * one scratch Gradient, sized at construction to the largest stop count among the keyframes' start
 * values. Each call returns that same instance, so a caller that keeps a result must copy it
 * before the next interpolate call overwrites it.
 */
package unnamed;

import java.util.List;

public final class GradientColorInterpolator extends ValueInterpolator {
    public final Gradient scratchGradient;

    public GradientColorInterpolator(List keyframes) {
        super(keyframes);
        // e.g. start gradients with 3 and 5 stops and one null give max 5, so the scratch arrays
        // hold 5 stops; end values are not measured.
        int max = 0;
        for (int i = 0; i < keyframes.size(); i++) {
            Gradient gradient = (Gradient) ((AnimationKeyframe) keyframes.get(i)).startValue;
            if (gradient != null) {
                max = Math.max(max, gradient.colors.length);
            }
        }
        this.scratchGradient = new Gradient(new float[max], new int[max]);
    }

    @Override
    public final Object interpolate(AnimationKeyframe keyframeStart, float interpolatedKeyframeProgress) {
        Gradient gradientStart = (Gradient) keyframeStart.startValue;
        Gradient gradientEnd = (Gradient) keyframeStart.endValue;
        Gradient newColor = this.scratchGradient;
        int[] newRes = newColor.colors;
        float[] newPos = newColor.positions;
        // Equal endpoints, or progress outside the open range from 0 to 1, copy an endpoint
        // instead of blending.
        if (gradientStart.equals(gradientEnd)) {
            newColor.copyFrom(gradientStart);
            return newColor;
        } else if (interpolatedKeyframeProgress <= 0.0f) {
            newColor.copyFrom(gradientStart);
            return newColor;
        } else if (interpolatedKeyframeProgress >= 1.0f) {
            newColor.copyFrom(gradientEnd);
            return newColor;
        } else {
            int i;
            // Gradients with different stop counts cannot be blended stop by stop, so a warning is
            // logged and null is returned.
            if (gradientStart.colors.length != gradientEnd.colors.length) {
                StringBuilder sb = new StringBuilder("Cannot interpolate between gradients. Lengths vary (");
                sb.append(gradientStart.colors.length);
                sb.append("");
                AnimLog.warning(StringBuilders.appendAndBuild(gradientEnd.colors.length, ")", sb));
                return null;
            }
            // Each stop interpolates its position linearly and blends its colour with ColorBlend
            // at the same progress, e.g. positions 0.2 and 0.6 at progress 0.5 give 0.4.
            for (i = 0; i < gradientStart.colors.length; i++) {
                newPos[i] = Interpolation.lerp(gradientStart.positions[i], gradientEnd.positions[i], interpolatedKeyframeProgress);
                newRes[i] = ColorBlend.evaluate(interpolatedKeyframeProgress, gradientStart.colors[i], gradientEnd.colors[i]);
            }
            // Pad the remaining stops with the last interpolated stop
            for (int i2 = gradientStart.colors.length; i2 < newPos.length; i2++) {
                // Without this padding, slots past the used count would keep stops from an
                // earlier, longer gradient.
                newPos[i2] = newPos[gradientStart.colors.length - 1];
                newRes[i2] = newRes[gradientStart.colors.length - 1];
            }
            return newColor;
        }
    }
}
