// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: a keyframe: its start and end values and frames.
package com.kwai.network.common;

public class Keyframe<T> {
    public T startValue;
    public T endValue;
    public float startFrame;
    public Float endFrame;
}
