// Stands in for Firebase Crashlytics' file store (not served by Maven Central), the R8-renamed
// filter SessionFileFilter calls: a file belongs to the given earlier file system when its name
// starts with that prefix.
package com.google.firebase.crashlytics.internal.persistence

import java.io.File

class FileStore private constructor() {
    companion object {
        @JvmStatic
        fun a(dir: File, prefix: String, name: String): Boolean = name.startsWith(prefix)
    }
}
