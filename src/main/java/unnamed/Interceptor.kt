/*
 * Declares an image interceptor that works on a chain exposing an ImageRequest.
 */
package unnamed

import coil.request.ImageRequest

interface Interceptor {

    interface Chain {
        val request: ImageRequest
    }

    suspend fun intercept(chain: RealInterceptorChain): Any?
}
