/*
 * Writes FINE log lines for okhttp's internal task queues and turns nanosecond durations into
 * short text. The suppression lets this file use okhttp's internal Task and TaskQueue types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.logging.Logger
import okhttp3.internal.concurrent.Task as WorkTask
import okhttp3.internal.concurrent.TaskQueue as WorkQueue

fun logLine(logger: Logger, timing: WorkTask, desc: WorkQueue, message: String) {
    // Prints the queue name, then the message padded to 22 columns, then the task name.
    logger.fine("${desc.name} ${String.format("%-22s", message)}: ${timing.name}")
}

/**
 * Rounds half away from zero to s, ms or µs, and %6s right-aligns the result in six columns.
 * Negative values use the same thresholds mirrored. For example, 999,499 ns gives 999 µs, while
 * 999,500 ns gives (999,500 + 500,000) / 1,000,000 = 1 ms.
 */
fun formatDuration(nanos: Long): String {
    val num: Long

    when {
        nanos <= -999500000L -> {
            num = (nanos - 500000000) / 1000000000
            return String.format("%6s", StringBuilderUtils.append(StringBuilder(), num, " s "))
        }
        nanos <= -999500L -> {
            num = (nanos - 500000) / 1000000
            return String.format("%6s", StringBuilderUtils.append(StringBuilder(), num, " ms"))
        }
        nanos <= 0L -> {
            num = (nanos - 500) / 1000
            return String.format("%6s", StringBuilderUtils.append(StringBuilder(), num, " \u00b5s"))
        }
        nanos < 999500L -> {
            num = (nanos + 500) / 1000
            return String.format("%6s", StringBuilderUtils.append(StringBuilder(), num, " \u00b5s"))
        }
        nanos < 999500000L -> {
            num = (nanos + 500000) / 1000000
            return String.format("%6s", StringBuilderUtils.append(StringBuilder(), num, " ms"))
        }
        else -> {
            num = (nanos + 500000000) / 1000000000
            return String.format("%6s", StringBuilderUtils.append(StringBuilder(), num, " s "))
        }
    }
}
