package unnamed

/** A permission that the setup screen's buttons ask for. */
enum class Permission {
    NOTIFICATIONS,
    DO_NOT_DISTURB,
    STORAGE,
    ANDROID_DATA_FOLDER,
    SCREEN_TIME,
    READ_CONTACTS,
}
