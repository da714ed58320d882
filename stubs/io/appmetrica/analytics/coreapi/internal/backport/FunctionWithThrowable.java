// Stands in for AppMetrica's backported function type (the AppMetrica SDK is stood in for, see
// AppMetrica.kt), with only the member the app's merged dispatchers implement.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable<I, O> {
    O apply(I input) throws Throwable;
}
