// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: a load task's value or exception.
package com.kwai.network.common;

public class LoadResult<T> {
    public final T value;
    public final Throwable exception;

    public LoadResult(T value) {
        this.value = value;
        this.exception = null;
    }

    public LoadResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
