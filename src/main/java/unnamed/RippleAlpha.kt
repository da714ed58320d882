package unnamed

/**
 * Alpha values of a ripple for the dragged, focused, hovered and pressed states.
 *
 * @param draggedAlpha Alpha used when dragged
 * @param focusedAlpha Alpha used when focused
 * @param hoveredAlpha Alpha used when hovered
 * @param pressedAlpha Alpha used when pressed
 */
class RippleAlpha(
    val draggedAlpha: Float,
    val focusedAlpha: Float,
    val hoveredAlpha: Float,
    val pressedAlpha: Float,
) {
    /**
     * Two instances are equal when all four alphas match, so separate objects built from the same
     * values can be used interchangeably.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleAlpha) return false
        return draggedAlpha == other.draggedAlpha &&
            focusedAlpha == other.focusedAlpha &&
            hoveredAlpha == other.hoveredAlpha &&
            pressedAlpha == other.pressedAlpha
    }

    /**
     * Mixes the four alphas with the usual 31 multiplier, in the same order that equals compares
     * them.
     */
    override fun hashCode(): Int {
        var result = draggedAlpha.hashCode()
        result = 31 * result + focusedAlpha.hashCode()
        result = 31 * result + hoveredAlpha.hashCode()
        return 31 * result + pressedAlpha.hashCode()
    }

    override fun toString(): String {
        return "RippleAlpha(draggedAlpha=$draggedAlpha, focusedAlpha=$focusedAlpha, " +
            "hoveredAlpha=$hoveredAlpha, pressedAlpha=$pressedAlpha)"
    }
}
