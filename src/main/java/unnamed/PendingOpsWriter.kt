/*
 * Turns change operations into a batched op queue held in writer.ops. Skips, inserted nodes and
 * removals at one index are buffered here and flushed as single Skip, InsertNodes and Remove or
 * MoveNodes ops. flushRemovals flushes skips and nodes first, so queue order follows call order.
 * seek and ensureGroup read positions from composer.G and emit Seek, Emitted and InsertGroup ops.
 */
package unnamed

class PendingOpsWriter(private val composer: androidx.compose.runtime.b, var writer: ChangeBuffer) {
	/**
	 * Nodes waiting to be emitted together as one InsertNodes op.
	 */
	val pendingNodes = ArrayList<Any?>()
	private var hasEmitted = false
	private var currentPosition = 0
	private var pendingSkips = 0
	/**
	 * When this is -1, flushRemovals takes the move branch instead of emitting Remove.
	 */
	private var pendingRemoveIndex = -1
	private var pendingRemoveCount = 0
	val groupStack = IntValueStack()
	var canEmit = true
	private var pendingMoveFrom = -1
	private var pendingMoveTo = -1

	/**
	 * Pending removals flush first. A pending node is then dropped instead of counting a skip:
	 * with [n1, n2] pending, n2 is removed; with none pending, pendingSkips rises by 1.
	 */
	fun skip() {
		flushRemovals()
		if (pendingNodes.isNotEmpty()) {
			pendingNodes.removeAt(pendingNodes.size - 1)
		} else {
			pendingSkips++
		}
	}

	/**
	 * Emits the skip count before the pending nodes, so in the queue Skip precedes InsertNodes.
	 */
	fun flushPending() {
		if (pendingSkips > 0) {
			val opCode = Ops.Skip
			val writer = writer
			writer.ops.push(opCode)
			// The int arguments of the op just pushed end at intPos.
			val currentGroupIndex = writer.ops.groupDepth - 1
			val currentGroupSize = writer.ops.groups[currentGroupIndex]
			val skipOpStartIndex = writer.ops.intPos
			// The argument slot is intPos minus the start index of the innermost group.
			val numSkipArgumentIndex = skipOpStartIndex - currentGroupSize.startIndex
			writer.ops.ints[numSkipArgumentIndex] = pendingSkips
			pendingSkips = 0
		}
		if (pendingNodes.isNotEmpty()) {
			// The nodes are copied out and the list cleared, so the same nodes are never emitted
			// twice.
			val nodesArray = pendingNodes.toArray(arrayOfNulls<Any>(pendingNodes.size))
			pendingNodes.clear()
			if (nodesArray.isNotEmpty()) {
				val opCode = Ops.InsertNodes
				val writer = writer
				writer.ops.push(opCode)
				OpQueue.Inserter.insert(writer.ops, 0, nodesArray)
			}
		}
	}

	fun flushRemovals() {
		if (pendingRemoveCount > 0) {
			if (pendingRemoveIndex >= 0) {
				val removeStart = pendingRemoveIndex
				val removeEnd = pendingRemoveCount
				pendingRemoveIndex = -1
				pendingRemoveCount = 0
				// Pending skips and nodes are flushed ahead, so they precede this Remove in the
				// queue.
				flushPending()
				val opCode = Ops.Remove
				val itemCount = removeEnd
				val index = removeStart
				val writer = writer
				writer.ops.push(opCode)
				val currentGroupIndex = writer.ops.groupDepth - 1
				val currentGroupSize = writer.ops.groups[currentGroupIndex]
				val removeOpStartIndex = writer.ops.intPos
				val indexArgumentIndex = removeOpStartIndex - currentGroupSize.startIndex
				writer.ops.ints[indexArgumentIndex] = index
				// Remove takes two adjacent int slots: the index, then the count.
				val countArgumentIndex = indexArgumentIndex + 1
				writer.ops.ints[countArgumentIndex] = itemCount
			} else {
				val moveTo = pendingMoveTo
				val moveFrom = pendingMoveFrom
				val moveCount = pendingRemoveCount
				pendingMoveFrom = -1
				pendingMoveTo = -1
				pendingRemoveCount = 0
				flushPending()
				val opCode = Ops.MoveNodes
				val itemCount = moveCount
				val from = moveFrom
				val to = moveTo
				val writer = writer
				writer.ops.push(opCode)
				val currentGroupIndex = writer.ops.groupDepth - 1
				val currentGroupSize = writer.ops.groups[currentGroupIndex]
				val currentPosition = writer.ops.intPos
				val firstArgumentIndex = currentPosition - currentGroupSize.startIndex
				val moveCountArgumentIndex = firstArgumentIndex + 1
				// Despite the names, slot first holds from, first+1 holds to, and first+2 holds
				// the count.
				writer.ops.ints[moveCountArgumentIndex] = to
				writer.ops.ints[firstArgumentIndex] = from
				val secondArgumentIndex = moveCountArgumentIndex + 1
				writer.ops.ints[secondArgumentIndex] = itemCount
			}
		}
	}

	/**
	 * Emits only forward moves. For example, at position 3 with the reader at 7, Seek 4 is pushed
	 * and the position becomes 7. Equal positions push nothing, and a lower one is reported
	 * through c.c.
	 */
	fun seek(isGroupNode: Boolean) {
		val reader = composer.G
		val currentPosition =
			if (isGroupNode) reader.i else reader.g
		val distance = currentPosition - this.currentPosition
		if (distance < 0) {
			androidx.compose.runtime.c.c("Tried to seek backward")
		} else if (distance > 0) {
			val opCode = Ops.Seek
			val writer = writer
			writer.ops.push(opCode)
			val currentGroupIndex = writer.ops.groupDepth - 1
			val currentGroupSize = writer.ops.groups[currentGroupIndex]
			val intPosition = writer.ops.intPos
			val distanceArgumentIndex = intPosition - currentGroupSize.startIndex
			writer.ops.ints[distanceArgumentIndex] = distance
			this.currentPosition = currentPosition
		}
	}

	fun ensureGroup() {
		val reader = composer.G
		if (reader.c_3 > 0) {
			val parent = reader.i
			if (groupStack.peek(-2) != parent) {
				// Emitted is pushed at most once per writer, and only while canEmit is true.
				if (!hasEmitted && canEmit) {
					seek(false)
					writer.ops.push(Ops.Emitted)
					hasEmitted = true
				}
				// InsertGroup is pushed only for a positive parent, after the parent goes on
				// groupStack and a seek.
				if (parent > 0) {
					val keys = reader.a(parent)
					groupStack.push(parent)
					seek(false)
					val opCode = Ops.InsertGroup
					val writer = writer
					writer.ops.push(opCode)
					OpQueue.Inserter.insert(writer.ops, 0, keys)
					hasEmitted = true
				}
			}
		}
	}

	/**
	 * A count of 0 or less is ignored. A repeated index merges: remove(2,1) then remove(2,3)
	 * leaves one pending removal at 2 of 4 items. A different index flushes the previous removal
	 * first.
	 */
	fun remove(index: Int, count: Int) {
		if (count > 0) {
			if (index < 0) {
				androidx.compose.runtime.c.c("Invalid remove index $index")
			}
			if (pendingRemoveIndex == index) {
				pendingRemoveCount += count
				return
			}
			flushRemovals()
			pendingRemoveIndex = index
			pendingRemoveCount = count
		}
	}
}
