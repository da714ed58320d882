/*
 * Error-level logging. Fragments report a failed binding getter or a failed binding block as
 * prefix plus fragment class name under their tag; the breach-check client reports unusable
 * responses as a plain message.
 */
package unnamed

import android.util.Log

object ErrorLogger {
    private const val TAG = "ErrorLogger"

    /**
     * For example log(HomeFragment::class.java, "withBinding ERROR in ", "BaseFragment", e) writes
     * "withBinding ERROR in HomeFragment" with e's stack trace under the tag BaseFragment.
     */
    @JvmStatic
    fun log(cls: Class<*>, prefix: String, tag: String, error: Throwable) {
        Log.e(tag, prefix + cls.simpleName, error)
    }

    @JvmStatic
    @JvmOverloads
    fun log(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }
}
