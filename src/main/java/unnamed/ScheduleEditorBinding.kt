package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/** View binding of schedule_editor: time, name, repeat and delete choices, cancel and save. */
class ScheduleEditorBinding(
    @JvmField val root: LinearLayout,
    @JvmField val hourInput: EditText,
    @JvmField val minuteInput: EditText,
    @JvmField val nameInput: EditText,
    @JvmField val cancelBtn: View,
    @JvmField val saveBtn: View,
    @JvmField val onceOption: View,
    @JvmField val onceIcon: ImageView,
    @JvmField val onceLabel: TextView,
    @JvmField val dailyOption: View,
    @JvmField val dailyIcon: ImageView,
    @JvmField val dailyLabel: TextView,
    @JvmField val weeklyOption: View,
    @JvmField val weeklyIcon: ImageView,
    @JvmField val weeklyLabel: TextView,
    @JvmField val monthlyOption: View,
    @JvmField val monthlyIcon: ImageView,
    @JvmField val monthlyLabel: TextView,
    @JvmField val addToTrashOption: View,
    @JvmField val addToTrashIcon: ImageView,
    @JvmField val addToTrashLabel: TextView,
    @JvmField val deletePermanentlyOption: View,
    @JvmField val deletePermanentlyIcon: ImageView,
    @JvmField val deletePermanentlyLabel: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ScheduleEditorBinding {
            val root = inflater.inflate(R.layout.schedule_editor, parent, false) as LinearLayout
            if (attach) parent?.addView(root)
            fun <T : View> v(id: Int): T = root.requireViewById(id)
            return ScheduleEditorBinding(
                root, v(R.id.hourInput), v(R.id.minuteInput), v(R.id.nameInput), v(R.id.cancelBtn), v(R.id.saveBtn),
                v(R.id.onceOption), v(R.id.onceIcon), v(R.id.onceLabel),
                v(R.id.dailyOption), v(R.id.dailyIcon), v(R.id.dailyLabel),
                v(R.id.weeklyOption), v(R.id.weeklyIcon), v(R.id.weeklyLabel),
                v(R.id.monthlyOption), v(R.id.monthlyIcon), v(R.id.monthlyLabel),
                v(R.id.addToTrashOption), v(R.id.addToTrashIcon), v(R.id.addToTrashLabel),
                v(R.id.deletePermanentlyOption), v(R.id.deletePermanentlyIcon), v(R.id.deletePermanentlyLabel),
            )
        }
    }
}
