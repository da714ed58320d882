/*
 * Supplies the long-press timeout from Android's ViewConfiguration, widened from Int milliseconds
 * to Long.
 */
package unnamed

import android.view.ViewConfiguration

/**
 * LongPressTimeoutProvider
 *
 * Описание: Предоставляет платформозависимый таймаут долгого нажатия из системной конфигурации ввода (в мс) для Android
 */
class LongPressTimeoutProvider : LongPressTimeoutSource {
    override fun getLongPressTimeout(): Long {
        return ViewConfiguration.getLongPressTimeout().toLong()
    }
}
