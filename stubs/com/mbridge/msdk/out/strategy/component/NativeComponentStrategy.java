// Stands in for a class of the Mintegral SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: keeps the last error it is told of.
package com.mbridge.msdk.out.strategy.component;

public class NativeComponentStrategy {
    public Exception lastError;
    public static void b(NativeComponentStrategy strategy, Exception error) { strategy.lastError = error; }
}
