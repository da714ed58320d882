/*
 * Exposes two float animations as one point animation. setProgress moves both to the same
 * progress, copies their values into point and notifies every listener. Both getValue overloads
 * then build resultPoint from point, except that an axis with a value callback takes the
 * callback's result for its current keyframe instead. The keyframe and progress passed to getValue
 * are ignored. resultPoint is one shared instance, so a returned point changes on later calls.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

// Point value animation built from separate x and y float animations
public final class PointFValueAnimator extends BaseAnimation {
    public final PointF point = new PointF();
    public final PointF resultPoint = new PointF();
    /**
     * Optional override for x; while it is null, the animated x from xValue is used.
     */
    public ValueCallback<Float> xAnimation;
    public final FloatAnimation xValue;
    public ValueCallback<Float> yAnimation;
    public final FloatAnimation yValue;

    public PointFValueAnimator(FloatAnimation xValue, FloatAnimation yValue) {
        super(Collections.emptyList());
        this.xValue = xValue;
        this.yValue = yValue;
        // Runs once so point holds both starting values before the first read; progress here is
        // the inherited field.
        setProgress(progress);
    }

    @Override
    public PointF getValue() {
        return computePoint();
    }

    @Override
    public PointF getValue(AnimationKeyframe keyframe, float progress) {
        return computePoint();
    }

    // update both values, notify listeners
    @Override
    public void setProgress(float progress) {
        BaseAnimation baseAnimation = this.xValue;
        baseAnimation.setProgress(progress);
        BaseAnimation baseAnimation2 = this.yValue;
        baseAnimation2.setProgress(progress);
        Object px = baseAnimation.getValue();
        Object pyValue = baseAnimation2.getValue();
        float x = ((Float) px).floatValue();
        float y = ((Float) pyValue).floatValue();
        this.point.set(x, y);
        for (int index = 0; index < this.listeners.size(); index = index + 1) {
            ((BaseAnimation.AnimationListener) this.listeners.get(index)).onValueChanged();
        }
    }

    // build PointF, letting the value callbacks override either coordinate
    public final PointF computePoint() {
        Float valueX = null;
        if (this.xAnimation != null) {
            BaseAnimation value = this.xValue;
            AnimationKeyframe keyframe = value.keyframes.getCurrentKeyframe();
            // With no current keyframe the callback is skipped and the cached x stays. A missing
            // end frame makes the keyframe's start frame serve as both ends.
            valueX = keyframe != null ? (Float) this.xAnimation.getValue(
                    keyframe.startFrame,
                    (keyframe.endFrame == null) ?
                    keyframe.startFrame :
                    keyframe.endFrame.floatValue(),
                    (Float) keyframe.startValue, (Float) keyframe.endValue,
                    value.getInterpolatedProgress(),
                    value.getLinearProgress(),
                    value.progress
                ) : null;
        }
        Float valueY = null;
        if (this.yAnimation != null) {
            BaseAnimation value = this.yValue;
            AnimationKeyframe keyframe = value.keyframes.getCurrentKeyframe();
            valueY = keyframe != null ? (Float) this.yAnimation.getValue(
                    keyframe.startFrame,
                    (keyframe.endFrame == null) ?
                    keyframe.startFrame :
                    keyframe.endFrame.floatValue(),
                    (Float) keyframe.startValue,
                    (Float) keyframe.endValue,
                    value.getInterpolatedProgress(),
                    value.getLinearProgress(),
                    value.progress
                ) : null;
        }
        PointF point = this.point;
        PointF resultPoint = this.resultPoint;
        // y is set to 0 here only until the next step overwrites it.
        if (valueX == null) {
            resultPoint.set(point.x, 0.0f);
        } else {
            resultPoint.set(valueX.floatValue(), 0.0f);
        }
        if (valueY == null) {
            resultPoint.set(resultPoint.x, point.y);
        } else {
            resultPoint.set(resultPoint.x, valueY.floatValue());
        }
        // Callers get the same object on each call, not a new one.
        return resultPoint;
    }
}
