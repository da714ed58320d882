/*
 * Shows informer cards in an endless RecyclerView strip, where each position maps onto the
 * informers list by modulo. Binding resets the recycled item, then either starts a countdown for
 * cards with an expiry time or shows the card's value, and styles the text, wave progress or
 * background tint from the card. An expired countdown card is swapped for PREMIUM and the whole
 * list is redrawn. Timers live on each InformerType and are cancelled before a rebind and when a
 * view is recycled.
 */
package unnamed

import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import me.itangqi.waveloadingview.WaveLoadingView

/**
 * The list is changed in place: setItems clears and refills it, and binding an expired card
 * overwrites an entry.
 */
class InformerAdapter(val informers: ArrayList<InformerType>) :
    RecyclerView.Adapter<InformerAdapter.InformerViewHolder>(), TabViewAdapter {

    /**
     * Reports Int.MAX_VALUE items for endless scrolling; positions wrap by modulo informers.size,
     * so an empty list (Home's strip before its items come) reports none.
     */
    override fun getItemCount(): Int {
        return if (informers.isEmpty()) 0 else Int.MAX_VALUE
    }

    /** Home's strip: the cards HomeInformersLoader delivers replace these. */
    override fun setItems(items: List<Any>) {
        informers.clear()
        // Items that are not InformerType are dropped silently.
        informers.addAll(items.filterIsInstance<InformerType>())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InformerViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_informer, parent, false)

        // viewId always holds the last id tried, so the exception below names the first child that
        // was missing.
        var viewId = R.id.description
        val description: TextView? = ViewLookup.findChildViewById(viewId, view)
        if (description != null) {
            viewId = R.id.icon
            val icon: ImageView? = ViewLookup.findChildViewById(viewId, view)
            if (icon != null) {
                viewId = R.id.informer_bg
                val informerBg: RelativeLayout? = ViewLookup.findChildViewById(viewId, view)
                if (informerBg != null) {
                    viewId = R.id.title
                    val title: TextView? = ViewLookup.findChildViewById(viewId, view)
                    if (title != null) {
                        viewId = R.id.waveLoadingView
                        val waveLoadingView: WaveLoadingView? = ViewLookup.findChildViewById(viewId, view)
                        if (waveLoadingView != null) {
                            // The layout's root must be a LinearLayout; any other root throws
                            // ClassCastException here.
                            val rootView = view as LinearLayout

                            val binding =
                                ItemInformerBinding(rootView, description, icon, informerBg, title, waveLoadingView)

                            return InformerViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun onBindViewHolder(holder: InformerViewHolder, position: Int) {
        // Positions wrap: with four informers, position 10 binds informers[2].
        val informer = informers[position % informers.size]
        val binding = holder.binding
        val res: Resources = holder.itemView.context.resources
        val informerBg = binding.informerBg
        val icon = binding.icon
        val title = binding.title
        val description = binding.description
        val waveLoadingView = binding.waveLoadingView
        // A recycled view may still carry the previous card's tint, icon and wave, so these are
        // reset first.
        val drawable = informerBg.background
        drawable?.setColorFilter(res.getColor(R.color.color_background_container), PorterDuff.Mode.SRC_ATOP)
        icon.setImageDrawable(null)
        waveLoadingView.visibility = View.GONE

        val timer = informer.timer
        // Stopping the card's old timer keeps a rebind from leaving two countdowns updating the
        // same card.
        timer?.cancel()

        val backgroundColor = informer.color
        val textColor = informer.textColor
        val expiresAt = informer.expiresAt
        // An expiresAt of -1 means no countdown. Otherwise the remaining time is clamped at zero:
        // an expiresAt 90,000 ms after now starts a 90,000 ms timer, and a past expiresAt takes
        // the expired branch.
        if (expiresAt != -1L) {
            val millis =
                expiresAt - System.currentTimeMillis()
            val safe = if (millis < 0L) 0L else millis
            if (safe > 0L) {
                val countDownTimer =
                    PremiumCountdownTimer(safe, binding, holder, this)
                informer.timer = countDownTimer
                countDownTimer.start()
            } else {
                // On expiry the entry is replaced with PREMIUM, whose expiresAt is set to -1 so
                // its next bind takes the value branch. Binding stops here because
                // notifyDataSetChanged rebinds everything. Without an adapter position, nothing is
                // replaced.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val premiumInformer = InformerType.PREMIUM
                    premiumInformer.expiresAt = -1L
                    informers[adapterPosition % informers.size] = premiumInformer
                    notifyDataSetChanged()
                }
                return
            }
        } else {
            val value = informer.value
            // Premium cards show the bare value and others show a percentage; a value of -1 hides
            // the title.
            title.text = if (informer.premium) value.toString() else "$value%"
            title.visibility =
                if (informer.value != -1) View.VISIBLE else View.GONE
        }
        val labelText: UiText = informer.label
        when (labelText) {
            is UiText.IntResource -> description.text = res.getString(labelText.text)
            is UiText.StringResource -> description.text = labelText.text
        }
        informer.iconRes?.let { iconRes ->
            icon.setImageResource(iconRes)
        }
        if (informer.premium) {
            title.setTextColor(res.getColor(R.color.color_background_main))
            description.setTextColor(res.getColor(R.color.color_background_main))
        } else {
            title.setTextColor(res.getColor(R.color.white))
            description.setTextColor(res.getColor(R.color.white))
        }
        // textColor is a colour resource id resolved here, while backgroundColor is used below
        // directly as a colour value.
        title.setTextColor(res.getColor(textColor))
        description.setTextColor(res.getColor(textColor))

        // Non-premium cards under 100 show wave progress at their value; full or premium cards get
        // a solid tint on the card background instead.
        if (!informer.premium && informer.value < 100) {
            waveLoadingView.visibility = View.VISIBLE
            waveLoadingView.setWaveColor(backgroundColor)
            waveLoadingView.setProgressValue(informer.value)
            waveLoadingView.setAnimDuration(5000L)
        } else {
            informerBg.background?.setColorFilter(
                backgroundColor,
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // The card background is clipped to the shape from InformerOutlineProvider.
        val outlineProvider = InformerOutlineProvider(res)
        informerBg.outlineProvider = outlineProvider
        informerBg.clipToOutline = true
        val clickListener = InformerClickAction(informer, 1)

        // The card's click goes through SafeClickListener wrapped around InformerClickAction.
        val wrapped: View.OnClickListener =
            SafeClickListener(clickListener)
        informerBg.setOnClickListener(wrapped)
    }

    override fun onViewRecycled(holder: InformerViewHolder) {
        super.onViewRecycled(holder)
        val timer: CountDownTimer?
        val currentPosition = holder.adapterPosition
        // Once the holder has no adapter position, its card's timer can't be found, so no timer is
        // cancelled.
        if (currentPosition != RecyclerView.NO_POSITION) {
            val informer = informers[currentPosition % informers.size]
            timer = informer.timer
        } else {
            timer = null
        }
        timer?.cancel()
    }

    /**
     * Holds the binding so that binds reach the child views without looking them up again.
     */
    class InformerViewHolder(val binding: ItemInformerBinding) : RecyclerView.ViewHolder(
        binding.rootView
    )
}
