/*
 * One lambda class with two behaviours chosen by mode: mode 0 enables a ControlView and returns
 * Unit, and any other mode resolves a named storage file under the given Context.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda

class WebStorageInitializer(val target: Any?, val mode: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> (target as ControlView).setEnabled(true)
            else -> return StorageFiles.resolve(target as Context, "google_mobile_ads_h5_local_storage.pb")
        }
        return Unit
    }
}
