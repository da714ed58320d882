/*
 * A pointer-input node that turns incoming pointer changes into this node's local coordinates and
 * then dispatches them in three passes. applyChanges must run first: it fills pendingNodes and
 * lastResult, prunes tracked ids and works out the in-bounds state. dispatchInitialPass sends the
 * Initial and Main passes down the tree, and dispatchFinalEvent sends Final and then resets the
 * per-event state through dispatchCleanup. Between events, pointerIds and the wasInBounds and
 * wasSkipped flags carry state forward.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.input.pointer.PointerEventPass

class LayoutNode(
    val pointerInputFilter: PointerInputFilter
) : PointerNodeBase() {
    /**
     * The provider is set from the filter on each applyChanges call and cleared after the final
     * pass, so it is only valid during one dispatch.
     */
    var measureProvider: MeasureProvider? = null
    /**
     * Only pointers in this list are copied into pendingNodes. The caller that hit-tests fills it;
     * applyChanges and dispatchCleanup prune it.
     */
    val pointerIds: MutableVector<PointerIdKey> = MutableVector(arrayOfNulls<PointerIdKey>(16), 0)
    /**
     * Pending changes in local coordinates, keyed by pointer id. They are built in applyChanges
     * and cleared after the final pass.
     */
    val pendingNodes: LinkedHashMap<PointerIdKey, PointerRecord> = linkedMapOf()
    var lastResult: PointerResult? = null
    var wasInBounds: Boolean = false
    /**
     * dispatchCleanup resets this to false after every event, so it is re-checked only while a
     * pointer is pressed or was just pressed.
     */
    var inBounds: Boolean = true
    /**
     * This is true when the previous result ended in the Stop state, and it is also true before
     * any event has been handled.
     */
    var wasSkipped: Boolean = true

    /**
     * Returns false only when the event is a Pan whose on-screen positions match the previous
     * result one for one and the base class reported no overflow. Every other path returns true.
     */
    override fun applyChanges(
        changes: LinkedHashMap<PointerIdKey, PointerRecord>,
        parentProvider: MeasureProvider,
        parentFlags: ItemFlags,
        trackOffScreen: Boolean
    ): Boolean {
        val hasOverflow = super.applyChanges(changes, parentProvider, parentFlags, trackOffScreen)
        // A detached filter leaves all state as it is and reports that a change happened.
        if (!pointerInputFilter.isAttached) return true
        measureProvider = pointerInputFilter.provider
        changes.forEach { (key, record) ->
            val id = key.id
            // Historical samples and the main positions go through the same toLocal conversion
            // from the parent's provider.
            if (pointerIds.contains(PointerIdKey(id))) {
                val historical = mutableListOf<HistoricalChange>()
                val hc = record.historical
                if (hc != null) {
                    for (i in hc.indices) {
                        val h = hc[i]
                        historical.add(
                            HistoricalChange(
                                h.uptimeMillis,
                                measureProvider!!.toLocal(parentProvider, h.position)
                            )
                        )
                    }
                }
                pendingNodes[PointerIdKey(id)] = PointerRecord(
                    id = record.id,
                    uptime = record.uptime,
                    positionOnScreen = measureProvider!!.toLocal(parentProvider, record.positionOnScreen),
                    pressed = record.pressed,
                    pressedTimestamp = record.pressedTimestamp,
                    position = measureProvider!!.toLocal(parentProvider, record.position),
                    previousPressed = record.previousPressed,
                    type = record.type,
                    historical = historical,
                    originalRecord = record.originalRecord
                ).apply {
                    // The dispatched flag is copied separately because it is not a constructor
                    // argument.
                    dispatched = record.dispatched
                }
            }
        }
        // When no tracked pointer is present, tracking and children are dropped and lastResult
        // keeps its previous value.
        if (pendingNodes.isEmpty()) {
            pointerIds.clear()
            children.clear()
            return true
        }
        // The loop walks backwards so that removeAt does not shift entries that have not been
        // visited yet.
        for (i in pointerIds.indices.reversed()) {
            val j = pointerIds[i]
            if (!changes.containsKey(PointerIdKey(j.id))) {
                pointerIds.removeAt(i)
            }
        }
        val result = PointerResult(CollectionUtils.toList(pendingNodes.values), parentFlags)
        // Only the first change whose id is enabled in parentFlags drives the in-bounds state and
        // the state changes below.
        result.changes.firstOrNull { p -> parentFlags.isFlagEnabled(p.id) }?.let { first ->
            val pressed = first.pressed
            if (!trackOffScreen) {
                inBounds = false
            } else if (!inBounds && (pressed || first.previousPressed)) {
                inBounds = !with(PointerChecks) { first.isOutOfBounds(measureProvider!!.currentTime()) }
            }
            val isInBounds = inBounds
            // When the in-bounds state flips during a Pan, Done or Stop, the state becomes Done if
            // the pointer is now in bounds and Stop if not. The return@let leaves only this lambda
            // and skips the Pan rules.
            if (isInBounds != wasInBounds) {
                when (result.state) {
                    PointerState.Pan,
                    PointerState.Done,
                    PointerState.Stop -> {
                        result.state = if (isInBounds) PointerState.Done else PointerState.Stop
                        return@let
                    }
                    else -> {}
                }
            }
            // Done becomes Pan only if the pointer was in bounds last time and the last result was
            // not Stop. Stop becomes Pan when the pointer is back in bounds and pressed.
            if (result.state == PointerState.Done && wasInBounds && !wasSkipped) {
                result.state = PointerState.Pan
            } else if (result.state == PointerState.Stop && isInBounds && pressed) {
                result.state = PointerState.Pan
            }
        }
        val previous = lastResult
        // This holds when the previous result had positions a and b and the new one also has a and
        // b. In that case nothing moved, so the call returns false and lastResult still advances.
        if (!hasOverflow
            && result.state == PointerState.Pan
            && previous != null
            && previous.changes.size == result.changes.size
            && result.changes.indices.all { index ->
                OffsetConstants.areEqual(
                    previous.changes[index].positionOnScreen,
                    result.changes[index].positionOnScreen
                )
            }
        ) {
            lastResult = result
            return false
        }
        lastResult = result
        return true
    }

    /**
     * Saves inBounds as wasInBounds for the next event. Any released pointer that is disabled in
     * flags, or out of bounds, is dropped from pointerIds, so it is no longer collected.
     */
    override fun dispatchCleanup(flags: ItemFlags) {
        super.dispatchCleanup(flags)
        val result = lastResult ?: return
        wasInBounds = inBounds
        result.changes.forEach { change ->
            if (!change.pressed && (!flags.isFlagEnabled(change.id) || !inBounds)) {
                pointerIds.remove(PointerIdKey(change.id))
            }
        }
        inBounds = false
        wasSkipped = result.state == PointerState.Stop
    }

    /**
     * Relies on applyChanges having set lastResult and measureProvider whenever pendingNodes is
     * non-empty. Children get this node's pending changes and provider as their input.
     */
    fun dispatchInitialPass(
        changes: Map<PointerIdKey, PointerRecord>,
        parentProvider: MeasureProvider,
        parentFlags: ItemFlags,
        trackOffScreen: Boolean
    ): Boolean {
        if (pendingNodes.isEmpty() || !pointerInputFilter.isAttached) {
            return false
        }
        val result = lastResult!!
        val time = measureProvider!!.currentTime()
        pointerInputFilter.onPointerEvent(result, PointerEventPass.Initial, time)
        // The filter can detach while it handles an event, so attachment is checked again before
        // each later step.
        if (pointerInputFilter.isAttached) {
            for (i in 0 until children.size) {
                val child = children[i] as LayoutNode
                child.dispatchInitialPass(pendingNodes, measureProvider!!, parentFlags, trackOffScreen)
            }
        }
        if (pointerInputFilter.isAttached) {
            pointerInputFilter.onPointerEvent(result, PointerEventPass.Main, time)
        }
        return true
    }

    /**
     * Cleanup and the reset of pending state run even when nothing was dispatched, which leaves
     * the node ready for the next event.
     */
    fun dispatchFinalEvent(flags: ItemFlags): Boolean {
        val dispatched: Boolean
        if (pendingNodes.isEmpty() || !pointerInputFilter.isAttached) {
            dispatched = false
        } else {
            val result = lastResult!!
            val time = measureProvider!!.currentTime()
            pointerInputFilter.onPointerEvent(result, PointerEventPass.Final, time)
            if (pointerInputFilter.isAttached) {
                for (i in 0 until children.size) {
                    val child = children[i] as LayoutNode
                    child.dispatchFinalEvent(flags)
                }
            }
            dispatched = true
        }
        dispatchCleanup(flags)
        pendingNodes.clear()
        measureProvider = null
        return dispatched
    }

    /**
     * Children detach before this node's filter, so the tree is torn down from the leaves upward.
     */
    fun detachRecursive() {
        val count = children.size
        if (count > 0) {
            for (i in 0 until count) {
                val child = children[i] as LayoutNode
                child.detachRecursive()
            }
        }
        pointerInputFilter.onDetach()
    }

    override fun toString(): String {
        return "Node(pointerInputFilter=$pointerInputFilter, children=$children, pointerIds=$pointerIds)"
    }
}
