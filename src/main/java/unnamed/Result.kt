/*
 * Wraps a computation outcome in one untyped value: a Failure instance means failure, and anything
 * else, null included, is the success value. The companion helpers take that raw value, so callers
 * can test and unpack it without the wrapper.
 */
package unnamed

import java.io.Serializable

class Result<out T>(@JvmField val value: Any?) : Serializable {
    override fun equals(other: Any?): Boolean = other is Result<*> && value == other.value

    /**
     * Two Results are equal when their raw values are, and a null success value hashes to 0.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = when (value) {
        is Failure -> value.toString() // "Failure($exception)"
        else -> "Success($value)"
    }

    companion object {
        @JvmStatic
        fun <T> success(value: T): Result<T> = Result(value)

        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = if (value is Failure) value.exception else null

        @JvmStatic
        fun isSuccess(value: Any?): Boolean = value !is Failure
    }

    /**
     * Holds the exception of a failed computation.
     */
    class Failure(@JvmField val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
