package unnamed

/** A text to show: a string resource, or a string already made. */
sealed class UiText {
    class IntResource(val text: Int) : UiText()
    class StringResource(val text: String) : UiText()
}
