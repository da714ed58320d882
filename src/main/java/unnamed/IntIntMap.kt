package unnamed

/**
 * Open-addressing map from Int to Int. Each slot has one control byte, packed eight to a Long. A
 * byte with the top bit clear is a full slot, and its low 7 bits hold the hash tag. A byte with
 * the top bit set is not a full slot.
 */
class IntIntMap {
    @JvmField
    var size: Int = 0

    @JvmField
    var growthLeft: Int = 0

    lateinit var controlBytes: LongArray

    lateinit var keys: IntArray

    lateinit var values: IntArray

    @JvmField
    var capacityMask: Int = 0

    /**
     * Returns the first slot whose control byte has bit 7 set and bit 0 clear. The sentinel has
     * bit 0 set, so it is never returned.
     */
    fun findEmptySlot(hash: Int): Int {
        val mask = capacityMask
        var offset = hash and mask
        var probeIndex = 0

        // Probe the array in groups of 8 slots (a single Long of control metadata states) at a time
        while (true) {
            val controls = controlBytes
            val groupIndex = offset shr 3
            val shift = (offset and 7) shl 3
            // Read the 8 control bytes starting at the offset, which may span two longs
            val group = controls[groupIndex + 1] shl (64 - shift) and (-shift.toLong() shr 63) or
                (controls[groupIndex] ushr shift)
            val emptySlots = group and (group.inv() shl 7) and 0x8080808080808080u.toLong()
            if (emptySlots != 0L) {
                return (offset + (emptySlots.countTrailingZeroBits() shr 3)) and mask
            }
            probeIndex += 8
            // Probe steps grow by 8 each round, giving offsets +8, +16, +24 and so on, taken
            // modulo the mask.
            offset = (offset + probeIndex) and mask
        }
    }

    fun findKeyIndex(key: Int): Int {
        // Mixing the bits means that both the low 7 tag bits and the higher offset bits depend on
        // the whole key.
        val hash0 = key.hashCode() * -862048943
        val hash = hash0 xor (hash0 shl 16)

        val tag = hash and 0x7f
        val mask = capacityMask
        var offset = (hash ushr 7) and mask
        var probeIndex = 0

        while (true) {
            val controls = controlBytes
            val groupIndex = offset shr 3
            val shift = (offset and 7) shl 3
            val group = controls[groupIndex + 1] shl (64 - shift) and (-shift.toLong() shr 63) or
                (controls[groupIndex] ushr shift)
            // Find the value we are looking for (7 bits of the hash) in this group of slots
            val comparison = tag * 0x0101010101010101L xor group
            // The zero-byte test can report false matches, so the key itself is compared for each
            // candidate.
            var matches = comparison.inv() and (comparison - 0x0101010101010101L) and 0x8080808080808080u.toLong()
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + offset) and mask
                if (keys[index] == key) {
                    return index
                }
                matches = matches and (matches - 1) // Clear the lowest bit set
            }

            // If we hit an empty slot in this group, we won't find the value we are looking for
            if ((group and (group.inv() shl 6) and 0x8080808080808080u.toLong()) != 0L) {
                return -1
            }

            probeIndex += 8
            offset = (offset + probeIndex) and mask
        }
    }

    fun allocate(capacity: Int) {
        val newMask = if (capacity > 0) {
            // Any non-zero capacity gets at least 7 slots.
            maxOf(7, HashTables.capacityFor(capacity))
        } else {
            0
        }
        capacityMask = newMask

        val controls: LongArray
        if (newMask == 0) {
            controls = HashTables.EMPTY_METADATA
        } else {
            // This allocates the slots, the sentinel, and one extra group, so the group read at
            // groupIndex + 1 stays in bounds. For mask 7, (22 and ~7) shr 3 gives 2 Longs; for
            // mask 15, it gives 3.
            controls = LongArray(((newMask + 15) and 7.inv()) shr 3)
            LongArrays.fill(controls)
        }
        controlBytes = controls

        // Mark the control byte that follows the last slot
        val sentinelIndex = newMask shr 3
        // For mask 7, the sentinel is the top byte of the first Long, with a shift of 56.
        val sentinel = 255L shl ((newMask and 7) shl 3)
        controls[sentinelIndex] = controls[sentinelIndex] and sentinel.inv() or sentinel

        // The number of inserts left before the load limit, less the entries already in size.
        growthLeft = HashTables.loadCapacity(capacityMask) - size

        keys = IntArray(newMask)
        values = IntArray(newMask)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is IntIntMap) {
            return false
        }
        // Equal sizes plus every entry of this map being found in other with the same value means
        // the maps are equal, whatever their capacity or slot order.
        if (other.size != size) {
            return false
        }

        val keys = keys
        val values = values
        var i = 0
        val controls = controlBytes
        // Only the Longs up to the sentinel are scanned. For mask 7, size1 is 0 and the tail Long
        // is never visited.
        val size1 = controls.size - (1 + 1)
        if (size1 >= 0) {
            while (true) {
                var slots = controls[i]
                // Groups whose bytes are all not-full are skipped. The sentinel is 0xFF with bit 0
                // set, so the group holding it is always entered.
                if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80 != -0x7f7f7f7f7f7f7f80) {
                    // The last group holds one slot less
                    val numDeleted = 8 - ((i - size1).inv() ushr 31)
                    for (j in 0 until numDeleted) {
                        // Get the most significant bit of the byte, if it's 0 it's a filled slot
                        if (slots and 0xFFL < 128L) {
                            val index = (i shl 3) + j
                            val key = keys[index]
                            val value = values[index]
                            val otherIndex = other.findKeyIndex(key)
                            if (otherIndex < 0 || value != other.values[otherIndex]) {
                                return false
                            }
                        }
                        // Shift the next slot into the least significant byte
                        slots = slots shr 8
                    }
                    // A shorter group is the last one
                    if (numDeleted != 8) {
                        break
                    }
                }
                if (i == size1) {
                    break
                }
                i++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val k = keys
        val v = values
        var result = 0
        var i = 0
        val c = controlBytes
        val s = c.size - (1 + 1)
        if (s >= 0) {
            while (true) {
                var slots = c[i]
                if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80 != -0x7f7f7f7f7f7f7f80) {
                    // The last group holds one slot less
                    val numDeleted = 8 - ((i - s).inv() ushr 31)
                    for (j in 0 until numDeleted) {
                        // Get the most significant bit of the byte, if it's 0 it's a filled slot
                        if (slots and 0xFFL < 128L) {
                            val offset = (i shl 3) + j
                            // A sum of per-entry values does not depend on slot order, which keeps
                            // this consistent with equals.
                            result += k[offset].hashCode() xor v[offset].hashCode()
                        }
                        // Shift the next slot into the least significant byte
                        slots = slots shr 8
                    }
                    // A shorter group is the last one
                    if (numDeleted != 8) {
                        break
                    }
                }
                if (i == s) {
                    break
                }
                i++
            }
        }
        return result
    }

    override fun toString(): String {
        if (size == 0) {
            return "{}"
        }

        val s = StringBuilder()
        s.append('{')

        val k = keys
        val v = values

        var index = 0
        var i = 0
        val c = controlBytes
        val s1 = c.size - (1 + 1)
        if (s1 >= 0) {
            while (true) {
                var slots = c[i]
                if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80 != -0x7f7f7f7f7f7f7f80) {
                    // The last group holds one slot less
                    val numDeleted = 8 - ((i - s1).inv() ushr 31)
                    for (j in 0 until numDeleted) {
                        // Get the most significant bit of the byte, if it's 0 it's a filled slot
                        if (slots and 0xFFL < 128L) {
                            val offset = (i shl 3) + j
                            s.append(k[offset])
                            s.append('=')
                            s.append(v[offset])
                            // A separator is added after every entry except the size-th one.
                            if (++index < size) {
                                s.append(',').append(' ')
                            }
                        }
                        // Shift the next slot into the least significant byte
                        slots = slots shr 8
                    }
                    // A shorter group is the last one
                    if (numDeleted != 8) {
                        break
                    }
                }
                if (i == s1) {
                    break
                }
                i++
            }
        }
        s.append('}')

        return s.toString()
    }
}
