package unnamed

/** What a cleaner's last scan found, per cleaner: the paths it lists. */
enum class ScanCategory {
    EMPTY_FOLDERS;

    val paths: MutableList<String> = ArrayList()
}
