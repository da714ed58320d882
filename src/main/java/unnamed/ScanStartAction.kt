package unnamed

/** Where a cleaner shows its native ad: while it works (loader) or on its result. */
enum class ScanStartAction(val key: String) {
    JUNK_LOADER("junk_loader"),
    JUNK_RESULT("junk_result"),
    PERSONALIZED_TIPS("personalized_tips"),
    SYSTEM_RESULT("system_result"),
    SCREENSHOTS_RESULT("screenshots_result"),
    DANGEROUS_APPS_RESULT("dangerous_apps_result"),
    APPS_MANAGER_LOADER("apps_manager_loader"),
    BIG_FILES_LOADER("big_files_loader"),
    APPS_MANAGER_RESULT("apps_manager_result"),
    FUNCTION_PREPARATION("function_preparation"),
}
