package unnamed

/**
 * The app's feature screens. FunctionStarter picks each screen's direction and permissions by
 * ordinal (0 to 19), so the order must not change: JUNK needs storage and Android/data, CONTACTS
 * the contacts permission, the four security checks none. screenName prefixes the analytics
 * events "<screenName>_btn_next" and "<screenName>_btn_main".
 */
enum class ScreenType(val screenName: String, val group: ToolType) {
    JUNK("junk", ToolType.GROUP_MEMORY_CLEANER),
    SYSTEM("system", ToolType.GROUP_MEMORY_CLEANER),
    BIG_FILES("bigfiles", ToolType.GROUP_MEMORY_CLEANER),
    EMPTY_FOLDERS("emptyfolders", ToolType.GROUP_MEMORY_CLEANER),
    SCREENSHOTS("screenshots", ToolType.GROUP_PHOTOS),
    DUPLICATE_PHOTOS("dphotos", ToolType.GROUP_PHOTOS),
    DUPLICATE_VIDEOS("dvideos", ToolType.GROUP_PHOTOS),
    PHOTO_COMPRESSION("photo_compression", ToolType.GROUP_PHOTOS),
    VIDEO_COMPRESSION("video_compression", ToolType.GROUP_PHOTOS),
    CONTACTS("dcontacts", ToolType.GROUP_TOOLS),
    DANGEROUS_APPS("dapps", ToolType.GROUP_SECURITY),
    EMAIL_THREATS("email_threats", ToolType.GROUP_SECURITY),
    PASSWORD_LEAKS("password_leaks", ToolType.GROUP_SECURITY),
    WIFI_SECURITY("wifi", ToolType.GROUP_SECURITY),
    APPS_MANAGER("appsmanager", ToolType.GROUP_TOOLS),
    MEMORY_ANALYSIS("manalysis", ToolType.GROUP_TOOLS),
    TRASH("trash", ToolType.GROUP_MEMORY_CLEANER),
    DEAD_PIXELS("dead_pixels", ToolType.GROUP_TOOLS),
    PRIVATE_FOLDER("private_folder", ToolType.GROUP_TOOLS),
    SCHEDULER("scheduler", ToolType.GROUP_TOOLS),

    /**
     * The detail screen of one e-mail leak. It has no catalog entry and no FunctionStarter
     * direction.
     */
    EMAIL_LEAK_DETAIL("email_leak_detail", ToolType.GROUP_SECURITY)
}
