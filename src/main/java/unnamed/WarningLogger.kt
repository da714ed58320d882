/*
 * Warning-level logging for a skipped binding update: the message ends with the fragment's name
 * and goes out under the caller's tag.
 */
package unnamed

import android.util.Log

object WarningLogger {

    /**
     * For example log(HomeFragment::class.java, "withBinding skipped (lifecycle destroyed) in ",
     * "BaseFragment") writes "withBinding skipped (lifecycle destroyed) in HomeFragment".
     */
    @JvmStatic
    fun log(cls: Class<*>, prefix: String, tag: String) {
        Log.w(tag, prefix + cls.simpleName)
    }

    /**
     * For example log("withBinding skipped (binding=false, viewPresent=true) in ", "HomeFragment",
     * "BaseFragment") writes the two strings joined.
     */
    @JvmStatic
    fun log(message: String, name: String, tag: String) {
        Log.w(tag, message + name)
    }
}
