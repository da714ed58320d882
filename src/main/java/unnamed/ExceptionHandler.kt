/*
 * Coroutine context element for handling exceptions. It is found in a CoroutineContext through the
 * companion key ExceptionHandlerDefaults.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

interface ExceptionHandler : CoroutineContext.Element {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun handleException(context: CoroutineContext, exception: Throwable)

    companion object ExceptionHandlerDefaults : CoroutineContext.Key<ExceptionHandler> {
        /** Fails with an AssertionError around an exception that cannot happen (LineReader's charset). */
        @JvmStatic
        fun handle(e: Throwable) {
            throw AssertionError(e)
        }
    }

}
