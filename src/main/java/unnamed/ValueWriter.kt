/*
 * A Closeable sink that writes null, string, long, double and byte-array values, each keyed by an
 * Int tag.
 */
package unnamed

import java.io.Closeable

interface ValueWriter : Closeable {
    fun writeNull(tag: Int)
    fun writeString(tag: Int, value: String)
    fun writeLong(tag: Int, value: Long)
    fun writeDouble(tag: Int, value: Double)
    fun writeBytes(tag: Int, value: ByteArray)
}
