/*
 * Runs the interceptor's suspend intercept with a null argument.
 */
package unnamed

private suspend inline fun EngineInterceptor.interceptWithNull() = intercept(null)
