/*
 * Looks up setRemoveOnCancelPolicy once by reflection; any lookup failure leaves the field null
 * for callers to check.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.ScheduledThreadPoolExecutor

object SchedulerReflection {
    val removeOnCancelMethod: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
    } catch (_: Throwable) {
        null
    }
}
