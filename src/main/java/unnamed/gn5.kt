package unnamed

import android.os.Build
import android.util.SparseBooleanArray
import android.util.SparseLongArray
import android.view.MotionEvent

class gn5 {

    // Next id handed out to a newly seen pointer.
    @JvmField
    var a = 0L

    // Platform pointer id -> assigned id.
    @JvmField
    val b = SparseLongArray()

    // Pointers that went down as a mouse or came from hover events.
    @JvmField
    val c = SparseBooleanArray()

    @JvmField
    val d = ArrayList<yi6>()

    // Tool type and source of the last single-pointer event.
    @JvmField
    var e = -1

    @JvmField
    var f = -1

    fun a(event: MotionEvent, converter: fg): xi6? {
        val action = event.actionMasked
        val ids = b
        val hoverIds = c

        if (action == MotionEvent.ACTION_CANCEL) {
            ids.clear()
            hoverIds.clear()
            return null
        }

        if (event.pointerCount == 1) {
            val toolType = event.getToolType(0)
            val device = event.source
            if (toolType != e || device != f) {
                e = toolType
                f = device
                hoverIds.clear()
                ids.clear()
            }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                val id = event.getPointerId(event.actionIndex)
                if (ids.indexOfKey(id) < 0) {
                    val uid = a++
                    ids.put(id, uid)
                    if (event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_MOUSE) {
                        hoverIds.put(id, true)
                    }
                }
            }
            MotionEvent.ACTION_HOVER_ENTER -> {
                val id = event.getPointerId(0)
                if (ids.indexOfKey(id) < 0) {
                    ids.put(id, a++)
                }
            }
        }

        val isHover = action == MotionEvent.ACTION_HOVER_EXIT ||
            action == MotionEvent.ACTION_HOVER_MOVE ||
            action == MotionEvent.ACTION_HOVER_ENTER

        val isScroll = action == MotionEvent.ACTION_SCROLL

        if (isHover) {
            val id = event.getPointerId(event.actionIndex)
            hoverIds.put(id, true)
        }

        val pressIndex = when (action) {
            MotionEvent.ACTION_UP -> 0
            MotionEvent.ACTION_POINTER_UP -> event.actionIndex
            else -> -1
        }

        val list = d
        list.clear()

        val count = event.pointerCount
        for (i in 0 until count) {
            val localPressed = !isHover && i != pressIndex && (!isScroll || event.buttonState != 0)
            val androidId = event.getPointerId(i)

            val ordinal = ids.indexOfKey(androidId)
            val gestureId = if (ordinal >= 0) {
                ids.valueAt(ordinal)
            } else {
                val uid = a++
                ids.put(androidId, uid)
                uid
            }

            var localRaw = nz5.a(event.getX(i), event.getY(i))
            val globalRaw: Long
            if (i == 0) {
                globalRaw = nz5.a(event.rawX, event.rawY)
                localRaw = converter.A(globalRaw)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                globalRaw = hn5.a(event, i)
                localRaw = converter.A(globalRaw)
            } else {
                globalRaw = converter.v(localRaw)
            }

            val type = when (event.getToolType(i)) {
                MotionEvent.TOOL_TYPE_FINGER -> 1
                MotionEvent.TOOL_TYPE_MOUSE -> 2
                MotionEvent.TOOL_TYPE_STYLUS -> 3
                MotionEvent.TOOL_TYPE_ERASER -> 4
                else -> 0
            }

            val historical = ArrayList<uv3>()
            val historySize = event.historySize
            for (j in 0 until historySize) {
                val hx = event.getHistoricalX(i, j)
                val hy = event.getHistoricalY(i, j)
                if (!hx.isInfinite() && !hx.isNaN() && !hy.isInfinite() && !hy.isNaN()) {
                    historical.add(
                        uv3(
                            event.getHistoricalEventTime(j),
                            nz5.a(hx, hy)
                        )
                    )
                }
            }

            val scrollDelta = if (event.actionMasked == MotionEvent.ACTION_SCROLL)
                nz5.a(event.getAxisValue(MotionEvent.AXIS_HSCROLL), -event.getAxisValue(MotionEvent.AXIS_VSCROLL))
            else
                lz5.b

            val canHover = hoverIds.get(event.getPointerId(i), false)

            list.add(
                yi6(
                    gestureId,
                    event.eventTime,
                    globalRaw,
                    localRaw,
                    localPressed,
                    type,
                    canHover,
                    historical,
                    scrollDelta
                )
            )
        }

        if (event.actionMasked == MotionEvent.ACTION_UP ||
            event.actionMasked == MotionEvent.ACTION_POINTER_UP
        ) {
            val id = event.getPointerId(event.actionIndex)
            if (!hoverIds.get(id, false)) {
                ids.delete(id)
                hoverIds.delete(id)
            }
        }

        // Drop ids of pointers that are no longer part of the event.
        if (ids.size() > event.pointerCount) {
            for (i in ids.size() - 1 downTo 0) {
                val id = ids.keyAt(i)
                var found = false
                for (j in 0 until event.pointerCount) {
                    if (event.getPointerId(j) == id) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    ids.removeAt(i)
                    hoverIds.delete(id)
                }
            }
        }

        event.eventTime

        return xi6(list, event)
    }
}
