/*
 * Stands in for the image loader's internal interceptor chain (not public API in Coil) that
 * Interceptor takes (no member is called).
 */
package unnamed

class RealInterceptorChain
