// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: the base of a keyframe animation: its keyframes,
// progress, value callback, and the value at a keyframe (getValue, by each kind).
package com.kwai.network.common;

import java.util.List;

public abstract class KeyframeAnimation {
    public final List keyframes;
    public float progress;
    public ValueCallback valueCallback;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public float getInterpolatedProgress() {
        return progress;
    }

    public abstract Object getValue(Keyframe keyframe, float progress);
}
