package unnamed

/**
 * The ids of the home catalog's tasks (TaskCatalog), also passed as "category_step_id".
 */
enum class ItemStatus {
    JUNK,
    SYSTEM,
    BIG_FILES,
    EMPTY_FOLDERS,
    TRASH,
    DANGEROUS_APPS,
    EMAIL_THREATS,
    PASSWORD_LEAKS,
    WIFI_SECURITY,
    SCREENSHOTS,
    DUPLICATE_PHOTOS,
    DUPLICATE_VIDEOS,
    PHOTO_COMPRESSION,
    VIDEO_COMPRESSION,
    DEAD_PIXELS,
    CONTACTS,
    APPS_MANAGER,
    MEMORY_ANALYSIS,
    PRIVATE_FOLDER,
    SCHEDULER
}
