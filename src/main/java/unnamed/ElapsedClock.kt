/*
 * Supplies elapsed time from SystemClock through an open Clock. Two static helpers sit beside it:
 * one rescales a Double between TimeSpec units, and the other turns blank strings into null, warns
 * about missing optional values and cuts strings that are too long.
 */
package unnamed

import android.os.SystemClock
import android.util.Log

/**
 * Clock implementation that delegates time to [SystemClock].
 */
public open class ElapsedClock : TimeSource {
    public open override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    public companion object {
        /**
         * 时间单位转换
         *
         * @param sourceUnit 源单位
         * @param targetUnit 目标单位
         * @return 转换后的时间值
         */
        @JvmStatic
        public fun Double.scaleByTimeUnit(sourceUnit: TimeSpec, targetUnit: TimeSpec): Double {
            // Counts how many target units fit in one source unit; if that count is 1000, a value
            // of 2.5 becomes 2500.0.
            val scale = targetUnit.unit.convert(
                1,
                sourceUnit.unit
            )

            if (scale > 0) {
                return this * scale
            }

            // When the forward count is not positive, the code divides by how many source units
            // fit in one target unit instead, so 2500.0 with a reverse count of 1000 gives 2.5.
            return this / sourceUnit.unit.convert(
                1,
                targetUnit.unit
            )
        }

        /**
         * 截断字符串
         *
         * @param maxLength 最大长度
         * @param nullAllowed 是否允许为空
         * @param applicationLogger 日志器
         * @param className 类名
         * @param parameterName 参数名
         * @return 处理后的字符串或null
         */
        @JvmStatic
        public fun String?.truncateString(
            maxLength: Int,
            nullAllowed: Boolean,
            applicationLogger: Logger2,
            className: String,
            parameterName: String,
        ): String? {
            // A blank input, as StringChecks decides, is handled exactly like null.
            val value = if (StringChecks.isBlank(this)) {
                null
            } else {
                this
            }

            // A missing value that is not allowed logs a warning and returns null. An allowed
            // missing value skips both warnings and also returns null.
            if (!nullAllowed && value == null) {
                applicationLogger.logInvalidParameter(Log.WARN, className, parameterName)

                return null
            }

            // A maxLength of 0 or below turns truncation off; with maxLength 5, "abcdefgh" becomes
            // "abcde" and a warning goes through the shared LogSink.
            if (value != null && maxLength > 0 && value.length > maxLength) {
                val truncated = value.take(maxLength)

                LogSink.instance.delegate.log(
                    applicationLogger.moduleName,
                    Log.WARN,
                    applicationLogger.componentName,
                    "$className parameter '$parameterName' exceeds maximum length of $maxLength and will be truncated"
                )

                return truncated
            }

            return value
        }
    }
}
