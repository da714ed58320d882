// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: a callback that may replace an animated value.
package com.kwai.network.common;

public interface ValueCallback<T> {
    T getValue(float startFrame, Float endFrame, T startValue, T endValue, float linearProgress, float interpolatedProgress, float overallProgress);
}
