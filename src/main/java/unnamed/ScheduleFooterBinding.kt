package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zenbevex.superapp.pro.R

/** View binding of schedule_footer: the category switches, the hint shown while none is on, dismiss and save. */
class ScheduleFooterBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val junkSwitch: SwitchCompat,
    @JvmField val systemSwitch: SwitchCompat,
    @JvmField val emptyFoldersSwitch: SwitchCompat,
    @JvmField val screenshotsSwitch: SwitchCompat,
    @JvmField val bigFilesSwitch: SwitchCompat,
    @JvmField val dayHint: TextView,
    @JvmField val dismissButton: View,
    @JvmField val saveButton: View,
) {
    companion object {
        /** Inflates the footer into parent. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ScheduleFooterBinding {
            val root = inflater.inflate(R.layout.schedule_footer, parent, false) as LinearLayout
            parent.addView(root)
            fun <T : View> v(id: Int): T = root.requireViewById(id)
            return ScheduleFooterBinding(
                root, v(R.id.junkSwitch), v(R.id.systemSwitch), v(R.id.emptyFoldersSwitch), v(R.id.screenshotsSwitch),
                v(R.id.bigFilesSwitch), v(R.id.dayHint), v(R.id.dismissButton), v(R.id.saveButton),
            )
        }
    }
}
