/*
 * Holds four integer insets with value equality: two instances are equal exactly when all four
 * sides match.
 */
package unnamed

class InsetsValues(val left: Int, val top: Int, val right: Int, val bottom: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is InsetsValues) && left == other.left && top == other.top &&
            right == other.right && bottom == other.bottom
    }

    override fun hashCode(): Int {
        // Hash folds sides in left, top, right, bottom order; for (1, 2, 3, 4) it is
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom
    }

    override fun toString(): String =
        "InsetsValues(left=$left" +
            ", top=$top" +
            ", right=$right" +
            ", bottom=$bottom" +
            ")"
}
