/*
 * Produces the integer value of a keyframe at progress f, letting an optional ValueCallback
 * override the result and otherwise interpolating between the start and end values.
 */
package com.kwai.network.common;

import java.util.List;

import unnamed.Preconditions;

public class IntegerKeyframeAnimation extends KeyframeAnimation {

    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        Object startValue = keyframe.startValue;
        // If either endpoint is missing, the precondition fails and null is returned instead of a
        // value.
        if (startValue == null || keyframe.endValue == null) {
            Preconditions.fail("Missing values for keyframe.");
            return null;
        }

        int intValue = ((Integer) startValue).intValue();
        int intValue2 = ((Integer) keyframe.endValue).intValue();
        ValueCallback<Integer> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            Integer num = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, Integer.valueOf(intValue),
                    Integer.valueOf(intValue2), f, getInterpolatedProgress(), progress);
            // A null from the callback means no override, so the code falls through to
            // MathUtils.lerp.
            if (num != null) {
                return num;
            }
        }
        return MathUtils.lerp(f, intValue, intValue2);
    }
}
