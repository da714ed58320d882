package unnamed

/**
 * [col0] and [col1] floats packed as bits in a Long
 */
public fun packFloats(col0: Float, col1: Float): Long {
  val intBits0 = col0.toBits().toLong()
  val intBits1 = col1.toBits().toLong()
  // Mask stops col1's sign extension from overwriting col0's high bits.
  return (intBits0 shl 32) or (intBits1 and 0xFFFFFFFFL)
}
