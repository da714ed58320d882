package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.R

@SuppressLint("ViewConstructor")
internal class MeasurelessViewGroup(context: Context) : ViewGroup(context) {
    private val maxItems = 5
    private val items = ArrayList<ChildView>()
    private val itemViews = ArrayList<ChildView>()
    private val layoutHelper = LayoutHelper()
    private var currentIndex: Int = 1

    init {
        // Allow child views to draw outside the group's bounds
        clipChildren = false

        // Create the first child view and add it to the group
        val child = ChildView(context)
        addView(child)
        items.add(child)
        itemViews.add(child)

        // Set the starting index
        currentIndex = 1

        // Hide from Compose Inspector
        setTag(R.id.hide_in_inspector_tag, true)
    }

    /**
     * Always 0x0, so this group takes no layout space. Children are never measured or positioned,
     * since onLayout is empty too.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0) // Always reports a zero size
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

}
