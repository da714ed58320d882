// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: a listener of a load task's result.
package com.kwai.network.common;

public interface ResultListener<T> {
    void onResult(T result);
}
