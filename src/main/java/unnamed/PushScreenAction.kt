package unnamed

/**
 * isChecked is a constructor var, so toggling it changes equals and hashCode.
 */
data class PushScreenAction(
    val function: ScreenType,
    val icon: Int,
    val title: Int,
    val description: Int,
    val actionText: Int,
    val descriptionImage: Int,
    val screenTitle: Int = title,
    var isChecked: Boolean = false
) {
    val titleRes: Int get() = title

    /** The tool the item opens, whose category gives the item its colour. */
    val color: ScreenType get() = function
}
