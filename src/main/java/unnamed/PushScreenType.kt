package unnamed

/** The kind of push screen a notification opens, by name or key; only the default one is named so far. */
enum class PushScreenType(val key: String) {
    DUPLICATE("duplicate")
}
