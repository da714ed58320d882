package unnamed

import android.widget.TextView

/** View binding of the editor's footer: the hint shown while a draft has no days. */
class ScheduleFooterBinding(@JvmField val dayHint: TextView)
