package unnamed

/** What kind of leak an [EmailLeak] is: an address found in a known data breach. */
enum class LeakType {
    BREACH,
}
