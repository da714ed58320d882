/*
 * Shows each AppSession tip as a card in a RecyclerView. onCreateViewHolder inflates the item
 * layout and gathers its child views into an ItemBinding, failing with the resource name of the
 * first view it cannot find. onBindViewHolder shows a category header before the first tip of each
 * category in AppSession.allSessions(), colors the card by the tip's category, picks the
 * description text from completion state and permissions, and highlights the first tip that is
 * neither completed nor hidden. Taps on the item root go to TipClickListener wrapped in
 * SafeClickListener.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

import java.util.ArrayList

// Adapter for the list of personalized tips
class PersonalizedTipsAdapter(
  val items: ArrayList<AppSession>, 
  val callbacks: (AppSession) -> Unit
) : RecyclerView.Adapter<PersonalizedTipsAdapter.ViewHolder>() {

  /**
   * Holds the binding so binding reaches child views without further lookups.
   */
  class ViewHolder(val binding: ItemBinding) :
    RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.personalized_tip_item, parent, false)
    /**
     * id always holds the ID last looked up, so the failure message names exactly the view that
     * was missing.
     */
    var id = R.id.categoryName
    val categoryName = ViewLookup.findChildViewById(id, view) as TextView?
    if (categoryName != null) {
      id = R.id.ctaAnim
      val ctaAnim = ViewLookup.findChildViewById(id, view) as LottieAnimationView?
      if (ctaAnim != null) {
        id = R.id.ctaBg
        val ctaBg = ViewLookup.findChildViewById(id, view) as LinearLayout?
        if (ctaBg != null) {
          id = R.id.ctaCompleteStatus
          val ctaCompleteStatus = ViewLookup.findChildViewById(id, view) as ImageView?
          if (ctaCompleteStatus != null) {
            id = R.id.ctaHolder
            // ctaHolder is only checked for presence; it is not stored in the binding.
            if ((ViewLookup.findChildViewById(id, view) as LinearLayout?) != null) {
              id = R.id.ctaText
              val ctaText = ViewLookup.findChildViewById(id, view) as TextView?
              if (ctaText != null) {
                id = R.id.description
                val description = ViewLookup.findChildViewById(id, view) as TextView?
                if (description != null) {
                  id = R.id.icon
                  val icon = ViewLookup.findChildViewById(id, view) as ImageView?
                  if (icon != null) {
                    id = R.id.itemRoot
                    val itemRoot = ViewLookup.findChildViewById(id, view) as RelativeLayout?
                    if (itemRoot != null) {
                      id = R.id.title
                      val title = ViewLookup.findChildViewById(id, view) as TextView?
                      if (title != null) {
                        // The inflated root must be a LinearLayout, or this cast throws.
                        val binding = ItemBinding(view as LinearLayout, categoryName, ctaAnim, ctaBg,
                          ctaCompleteStatus, ctaText, description, icon, itemRoot, title)
                        return ViewHolder(binding)
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    BindingErrors.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    /**
     * This throw ensures the function never falls through, even if BindingErrors.fail returns.
     */
    throw IllegalStateException()
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val tip = items[position]
    val binding = holder.binding

    val res = holder.itemView.context.resources
    // This category color tints the header, description, completed icon, CTA background and CTA
    // text.
    val category = AppSession.categoryOf(tip)
    val catColor = res.getColor(category.colorRes)

    val allSessions = AppSession.allSessions()
    // Headers depend on position in allSessions, not in items; a tip absent from allSessions gets
    // index -1 and no header.
    val index = allSessions.indexOf(tip)

    // If allSessions holds cleaning, cleaning, safety, headers show at index 0 and index 2 only.
    if (index == 0 || (!allSessions.isEmpty() && index > 0 && index < allSessions.size &&
        AppSession.categoryOf(allSessions[index - 1]) != AppSession.categoryOf(tip))) {
      binding.categoryName.apply {
        visibility = View.VISIBLE
        setTextColor(catColor)

        // Titles follow category ordinal 0 to 3; any other ordinal fails.
        val title = when (category.ordinal) {
          0 -> res.getString(R.string.cleaning)
          1 -> res.getString(R.string.safety)
          2 -> res.getString(R.string.photos_category)
          3 -> res.getString(R.string.tools_category)
          else -> {
            throw NoWhenBranchMatchedException()
          }
        }

        // Counts every uncompleted session of this category in allSessions, hidden ones included,
        // not just the adapter's items.
        val remaining = AppSession.allSessions().count {
          AppSession.categoryOf(it) == category && !it.isCompleted
        }

        // For example two pending safety tips give the safety title followed by ": 2".
        this.text = "$title: $remaining"
      }
    } else binding.categoryName.visibility = View.GONE

    val icon = binding.icon
    val ctaBg = binding.ctaBg
    val title = binding.title
    val ctaCompleteStatus = binding.ctaCompleteStatus
    val description = binding.description

    icon.setImageDrawable(res.getDrawable(tip.iconRes))
    title.text = res.getString(tip.titleRes)
    title.setTextColor(res.getColor(R.color.white))

    fun ctaDescription() {
      // A pending tip needs access when its permission is missing or it has no subtitle
      val accessRequired = if (!tip.isCompleted) {
        val context = holder.itemView.context
        val granted = when (tip) {
          // Wi-Fi security checks fine location permission directly; every other tip asks
          // FunctionStarter about its screen type.
          AppSession.WIFI_SECURITY ->
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
          else -> FunctionStarter(tip.screenType).hasRequiredPermissions()
        }
        !granted || tip.statusText == ""
      } else false

      if (accessRequired) {
        description.text = res.getString(R.string.access_required)
        description.setTextColor(res.getColor(R.color.color_badge_notdone))
        // Returning early keeps the access-required text and badge color; completed tips never
        // take this path, so the later completed text cannot overwrite it.
        return
      }

      description.text = tip.statusText
      if (tip.isCompleted) description.setTextColor(catColor)
      else description.setTextColor(res.getColor(R.color.color_tabbar_content_non_active))

    }

    // Runs before the completed text is set, so a completed tip ends up with completedTextRes in
    // the category color.
    ctaDescription()

    if (tip.isCompleted) {
      description.text = res.getString(tip.completedTextRes)
    }

    ctaCompleteStatus.apply {
      // Every tip uses the same completed drawable, tinted with its category color.
      setImageResource(R.drawable.personalized_tips_completed_cleaning)
      setColorFilter(catColor)
    }

    // find returns null when all sessions are completed or hidden, and then no tip is highlighted.
    val isFirstPendingTip = AppSession.allSessions().find { !it.isCompleted && !it.isHidden } == tip
    val background = GradientDrawable().apply {
      // The corner radius is 13 dp in pixels; density 2.0 gives 26 px.
      cornerRadius = 13 * res.displayMetrics.density
      if (isFirstPendingTip) {
        setColor(catColor)
      } else {
        setColor(res.getColor(android.R.color.transparent))
        // Stroke width is 1 dp truncated but at least 1 px; density 0.75 truncates to 0, which
        // becomes 1.
        setStroke((1 * res.displayMetrics.density).toInt().coerceAtLeast(1), catColor)
      }
    }
    ctaBg.apply {
      this.background = background
    }

    binding.ctaText.apply {
      if (isFirstPendingTip) setTextColor(res.getColor(R.color.color_background_main))
      else setTextColor(catColor)
    }

    ctaCompleteStatus.visibility = if (tip.isCompleted) View.VISIBLE else View.GONE
    // Show lottie animation if its the next tip to deal with
    binding.ctaAnim.visibility = if (isFirstPendingTip) View.VISIBLE else View.GONE

    if (tip.isCompleted) {
      // INVISIBLE rather than GONE keeps the CTA's space in the layout for completed tips.
      ctaBg.visibility = View.INVISIBLE
    } else ctaBg.visibility = View.VISIBLE

    // Urgent pending tips switch to the badge color, overriding the description color chosen
    // earlier.
    if (!tip.isCompleted && tip.isUrgent) {
      description.setTextColor(res.getColor(R.color.color_badge_notdone))
    }

    // A new listener pair is attached on each bind, so it always refers to the tip now in this
    // row.
    binding.itemRoot.setOnClickListener(SafeClickListener(TipClickListener(this, tip)))
  }
}
