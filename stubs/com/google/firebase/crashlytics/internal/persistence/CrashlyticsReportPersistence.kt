// Stands in for Firebase Crashlytics' report store (not served by Maven Central), the R8-renamed
// members that CrashReportFileComparator and ReportFileFilter call: report files sort latest
// session first (by name, descending), and a session's event files are the ones named "event...".
package com.google.firebase.crashlytics.internal.persistence

import java.io.File

class CrashlyticsReportPersistence private constructor() {
    companion object {
        private const val EVENT_FILE_NAME_PREFIX = "event"

        @JvmStatic
        fun b(dir: File, name: String): Boolean = name.startsWith(EVENT_FILE_NAME_PREFIX)

        @JvmStatic
        fun c(first: File, second: File): Int = second.name.compareTo(first.name)
    }
}
