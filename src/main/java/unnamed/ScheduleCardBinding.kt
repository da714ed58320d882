/*
 * Builds the views of one schedule card from the schedule_card layout. inflate creates the card,
 * adds it to the parent only when asked, then finds each child view by id, so a missing id fails
 * while the card is built rather than later.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zenbevex.superapp.pro.R

/** View binding of schedule_card: one stored schedule with its switch, edit and delete buttons. */
class ScheduleCardBinding(
    @JvmField val root: LinearLayout,
    @JvmField val cardContainer: LinearLayout,
    @JvmField val primaryContent: LinearLayout,
    @JvmField val secondaryContent: LinearLayout,
    @JvmField val nameText: TextView,
    @JvmField val summaryText: TextView,
    @JvmField val daysText: TextView,
    @JvmField val enabledIndicator: View,
    @JvmField val enableSwitch: SwitchCompat,
    @JvmField val editBtn: View,
    @JvmField val deleteBtn: View,
) {
    companion object {
        /**
         * Static for Java callers, who call ScheduleCardBinding.inflate without the companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ScheduleCardBinding {
            // Inflating with attach false makes inflate return the card's own root, not the
            // parent, so the cast to LinearLayout holds for the layout's root.
            val root = inflater.inflate(R.layout.schedule_card, parent, false) as LinearLayout
            // With attach true but a null parent, the card is built and left unattached.
            if (attach) parent?.addView(root)
            // requireViewById throws IllegalArgumentException when an id is missing from the card.
            return ScheduleCardBinding(
                root,
                root.requireViewById(R.id.cardContainer),
                root.requireViewById(R.id.primaryContent),
                root.requireViewById(R.id.secondaryContent),
                root.requireViewById(R.id.nameText),
                root.requireViewById(R.id.summaryText),
                root.requireViewById(R.id.daysText),
                root.requireViewById(R.id.enabledIndicator),
                root.requireViewById(R.id.enableSwitch),
                root.requireViewById(R.id.editBtn),
                root.requireViewById(R.id.deleteBtn),
            )
        }
    }
}
