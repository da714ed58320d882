/*
 * Builds an image loader from a fresh builder, searches and walks a LayoutContext tree, and reads
 * a timestamp from a byte packet. findNode and collectLocationNodes both recurse depth-first over
 * children. collectLocationNodes orders attached children through NodeLocation's shared static
 * comparison strategy before descending, and it stops at any child for which NodeLookup finds a
 * location node. readPcrTimestamp stands alone and returns the sentinel -Long.MAX_VALUE whenever
 * the packet is rejected.
 */
package unnamed

import android.content.Context

/**
 * Creates an [ImageLoader] from the settings of a new builder for [context].
 */
fun createManager(context: Context): ImageLoader {
    // The two SynchronizedLazy wrappers defer the primary and secondary initializers until their
    // values are first needed; the builder's context, defaults and options are passed straight
    // through.
    val loader = LoaderConfig.Builder(context)
    return ImageLoader(
        loader.context,
        loader.defaults,
        SynchronizedLazy(PrimaryInitializer(loader)),
        SynchronizedLazy(SecondaryInitializer(loader)),
        LazyFactory.create(DefaultInitializer.INSTANCE),
        LoaderComponents(),
        loader.options,
    )
}

/**
 * Tests the node before its children, and the children from left to right, so the first match in
 * pre-order wins; returns null when nothing matches.
 */
fun findNode(m: LayoutContext, predicate: Function1<LayoutContext, Boolean>): LayoutContext? {
    if (predicate.invoke(m)) return m
    val children = m.children()
    var index = 0
    val size = children.vector.size
    while (index < size) {
        val result = findNode(children.get(index) as LayoutContext, predicate)
        if (result != null) return result
        index++
    }
    return null
}

fun collectLocationNodes(m: LayoutContext, locations: ArrayList<LocationNode>) {
    // Detached nodes add nothing, and detached children are skipped below, so whole detached
    // subtrees are ignored.
    if (!m.isAttached()) return

    val candidates = ArrayList<NodeLocation>()
    val children = m.children()
    var i = 0
    val childCount = children.vector.size

    while (i < childCount) {
        val child = children.get(i) as LayoutContext
        if (child.isAttached()) {
            candidates.add(NodeLocation(m, child))
        }
        i++
    }

    // Sort by stripe first; fall back to location order if that comparison is inconsistent.
    val sorted: List<NodeLocation> = try {
        // comparisonStrategy is shared static state, so it stays set to whichever strategy
        // succeeded after this call returns.
        NodeLocation.comparisonStrategy = NodeLocation.ComparisonStrategy.Stripe
        // Each attempt sorts a fresh copy of candidates, so a list left half sorted by the failed
        // attempt is not reused.
        ArrayList<NodeLocation>(candidates).also { it.sort() }
    } catch (_: IllegalArgumentException) {
        NodeLocation.comparisonStrategy = NodeLocation.ComparisonStrategy.Location
        ArrayList<NodeLocation>(candidates).also { it.sort() }
    }

    val contexts = ArrayList<LayoutContext>(sorted.size)
    var k = 0
    val sortedCount = sorted.size
    while (k < sortedCount) {
        contexts.add(sorted[k].node)
        k++
    }

    var j = 0
    val contextCount = contexts.size
    while (j < contextCount) {
        val item = contexts[j]
        // A child with its own location node is added and not entered; any other child is searched
        // recursively, so the output follows sorted order depth-first.
        val loc = NodeLookup.findLocationNode(item)
        if (loc != null) {
            locations.add(loc)
        } else {
            collectLocationNodes(item, locations)
        }
        j++
    }
}

fun resolveOrientation(root: LayoutContext): Orientation {
    // Prefers the wrapper, then the location node, and falls back to the root's own orientation.
    val frame = NodeLookup.findWrapper(root) ?: NodeLookup.findLocationNode(root)
    return frame?.orientation ?: root.orientation
}

fun readPcrTimestamp(
    packet: ParsableByteArray,
    timestampIndex: Int,
    pid: Int,
): Long {
    packet.setPosition(timestampIndex)
    // Needs the four bytes read by readInt plus at least one more for the length byte read below.
    if (packet.bytesLeft() < 5) {
        return -(9223372036854775807L)
    }
    var data = packet.readInt()
    // Rejects the packet when bit 23 of the int is set.
    if ((data and 8388608) != 0) {
        return -(9223372036854775807L)
    }
    // The mask keeps bits 8 to 20; shifted right by 8, they form a 13-bit value that must equal
    // pid.
    if (((data and 2097024) shr 8) != pid) {
        return -(9223372036854775807L)
    }
    // && short-circuits, so each read only happens after the earlier tests pass: bit 5 set, a
    // length byte of at least 7, seven bytes left, and bit 4 set in the following byte.
    if ((data and 32) != 0 &&
        packet.readUnsignedByte() >= 7 &&
        packet.bytesLeft() >= 7 &&
        (packet.readUnsignedByte() and 16) == 16
    ) {
        val bytes = ByteArray(6)
        packet.readBytes(bytes, 0, 6)
        // Builds a 33-bit value from the first four bytes as bits 32 to 1 and the top bit of the
        // fifth byte as bit 0; e.g. bytes 01 00 00 00 80 give 33554432 + 1 = 33554433.
        val b0 = (bytes[0].toLong() and 255L) shl 25
        val b1 = (bytes[1].toLong() and 255L) shl 17
        val b2 = (bytes[2].toLong() and 255L) shl 9
        val b3 = (bytes[3].toLong() and 255L) shl 1
        val b4 = (bytes[4].toLong() and 255L) shr 7
        return b0 or b1 or b2 or b3 or b4
    }
    return -(9223372036854775807L)
}
