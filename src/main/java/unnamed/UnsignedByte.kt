/*
 * Wraps a Byte and compares and prints it as 0..255, so (-1).toByte() sorts above 1 and prints as
 * 255, while equality and hashing use the raw byte.
 */
package unnamed

class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
    override fun compareTo(other: UnsignedByte): Int =
        (this.value.toInt() and 0xFF).compareTo(other.value.toInt() and 0xFF)

    override fun equals(other: Any?): Boolean =
        other is UnsignedByte && this.value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = (value.toInt() and 0xFF).toString()
}
