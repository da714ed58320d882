/*
 * Shows a subscription paywall with a weekly and a yearly plan, plus a snapping horizontal
 * carousel of three fixed reviews. onCreateView binds every required child view by hand into a
 * ReviewsPaywallBinding. onPaywallViewCreated then does the tracking and listener setup once per
 * view model, wires the clicks to the view model and observes its LiveData. Plan and selection
 * changes both go through updatePlanSelection, which restyles the two plan cards and the continue
 * label. The carousel advances every 3.5 seconds through a self-rescheduling runnable, and a
 * scroll listener syncs the dots and restarts that timer whenever scrolling settles. onDestroyView
 * tears both down before the binding is cleared.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject

class WeekYearPaywallFragment : BasePaywallFragment() {

    /**
     * Two callbacks for leaving this step, by skipping it or by dismissing it.
     */
    interface WeekYearPaywallActions {
        fun onSkip()
        fun onDismiss()
    }

    /** The subscription flow around this paywall step: it goes on when the step closes or is bought. */
    interface Listener {
        fun closePaywall()
        fun startWithPlanClicked()
    }

    /**
     * Filled by the app component's inject call in onAttachHook.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Resolved lazily on the first read of viewModel, using the factory returned by
     * ActionDispatcher4(this, 2).
     */
    private val viewModelDelegate = viewModels<WeekYearPaywallViewModel> { ActionDispatcher4(this, 2).invoke() as ViewModelFactory }
    /**
     * Set only by onCreateView and cleared at the end of onDestroyView, so requireBinding fails
     * outside that window.
     */
    var binding: ReviewsPaywallBinding? = null

    /**
     * Kept apart from binding so the runnable and the scroll listener can stop with a null check
     * once the view is gone.
     */
    var reviewsPager: RecyclerView? = null
        private set

    /**
     * Held so onDestroyView can remove exactly this listener from the pager.
     */
    private var scrollListener: ReviewsScrollListener? = null

    /**
     * One adapter per fragment instance, reused when the view is recreated, so onDestroyView
     * detaches it from the old pager.
     */
    private val adapter = ReviewAdapter(REVIEWS)

    /**
     * A null authorEmoji hides the emoji view for that review.
     */
    data class Review(
        @StringRes val textRes: Int,
        val author: String,
        val authorEmoji: String?
    )

    /**
     * Serves the fixed review list, and each holder binds its nine child views by hand.
     */
    private class ReviewAdapter(
        private val items: List<Review>
    ) : RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {

        class ReviewViewHolder(
            val binding: ItemPaywallWeekYearNewReviewBinding
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_paywall_week_year_new_review, parent, false)
            /**
             * missingId is advanced just before each lookup, so after an early exit from run it
             * still names the view that was not found; for example, a missing star3 makes the
             * error report star3's resource name.
             */
            var missingId = R.id.reviewAuthor
            // every required child is looked up in turn; the first missing one aborts binding
            run {
                val reviewAuthor = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.reviewAuthorEmoji
                val reviewAuthorEmoji = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.reviewText
                val reviewText = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
                missingId = R.id.star1
                val star1 = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
                missingId = R.id.star2
                val star2 = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
                missingId = R.id.star3
                val star3 = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
                missingId = R.id.star4
                val star4 = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
                missingId = R.id.star5
                val star5 = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
                val binding = ItemPaywallWeekYearNewReviewBinding(
                    view as LinearLayout,
                    reviewAuthor,
                    reviewAuthorEmoji,
                    reviewText,
                    star1,
                    star2,
                    star3,
                    star4,
                    star5
                )
                // This return leaves onCreateViewHolder itself, not only run, so the throw below
                // is reached only after a failed lookup.
                return ReviewViewHolder(binding)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
            val item = items[position]
            holder.binding.reviewText.setText(item.textRes)
            holder.binding.reviewAuthor.setText(item.author)

            // Both visibility and text are reset on every bind, so a recycled holder never keeps
            // the emoji of an earlier review.
            holder.binding.reviewAuthorEmoji.apply {
                isVisible = item.authorEmoji != null
                text = item.authorEmoji.orEmpty()
            }

            // every review shows five filled stars
            listOf(
                holder.binding.star1,
                holder.binding.star2,
                holder.binding.star3,
                holder.binding.star4,
                holder.binding.star5
            ).forEach { it.setImageResource(R.drawable.paywall_week_year_star) }
        }
    }

    companion object {
        /**
         * Three entries, matching the three fixed dot views: updateDots clamps to lastIndex and
         * AutoScrollRunnable wraps at size, so changing the count needs a matching change in the
         * dots.
         */
        @JvmField
        val REVIEWS = listOf(
            Review(R.string.paywall_week_year_new_review_1, "Anna", "❤️💫"),
            Review(R.string.paywall_week_year_new_review_2, "Mark T", null),
            Review(R.string.paywall_week_year_new_review_3, "Sunny Garden", "🏡"),
        )
    }

    /**
     * Prefers the first completely visible item, which is the page a snap settled on. Mid-scroll,
     * when no item is fully visible, it falls back to the first partly visible one, so with items
     * 1 and 2 both cut off it returns 1. It returns 0 when nothing is visible or the layout
     * manager is not a LinearLayoutManager.
     */
    private fun getFirstVisibleReviewPosition(): Int {
        val lm = reviewsPager?.layoutManager as? LinearLayoutManager ?: return 0
        val completelyVisible = lm.findFirstCompletelyVisibleItemPosition()
        return if (completelyVisible != RecyclerView.NO_POSITION) {
            completelyVisible
        } else {
            lm.findFirstVisibleItemPosition().let { if (it >= 0) it else 0 }
        }
    }

    /**
     * Cancels the queued runnable before posting a new one, so only one advance is pending even
     * though both the runnable and the scroll listener call this. Does nothing once the pager is
     * gone.
     */
    private fun scheduleAutoScroll() {
        val pager = reviewsPager ?: return
        autoScrollRunnable?.let { pager.removeCallbacks(it) }
        autoScrollRunnable = AutoScrollRunnable()
        // postDelayed takes milliseconds, so slides advance 3.5 seconds apart.
        pager.postDelayed(autoScrollRunnable!!, 3500)
    }

    /**
     * Lights the dot at the position clamped into 0..2, so position 5 lights the third dot and -1
     * lights the first; the other dots get the inactive background.
     */
    private fun updateDots(position: Int) {
        val b = binding ?: return
        val activeIndex = position.coerceIn(0, REVIEWS.lastIndex)
        listOf(b.reviewDot1, b.reviewDot2, b.reviewDot3).forEachIndexed { index, dot ->
            dot.setBackgroundResource(
                if (index == activeIndex) R.drawable.paywall_week_year_new_dot_active_bg
                else R.drawable.paywall_week_year_new_dot_inactive_bg
            )
        }
    }

    /**
     * Requires the activity's application to be App and fills the injected fields from its
     * component.
     */
    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    /**
     * Always consumes the back press. It finishes the step, after tracking a back tap, only when
     * no purchase event has been emitted and the launch tracker has no active attempt; otherwise
     * back does nothing.
     */
    override fun shouldInterceptBack(): Boolean {
        val vm = viewModel
        if (!vm.isPurchaseEventEmitted && !vm.catalog.launchTracker.hasActiveAttempt()) {
            vm.trackPaywallButton("back")
            vm.emitUiEvent(WeekYearPaywallViewModel.UiEvent.FinishStep)
        }
        return true
    }

    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = viewModel

        // A missing key gives null, and that null is passed on to createPaywallContext unchanged.
        val paywallCounter = params["subs_flow"]?.toString()
        val paramPaywallCounter = params["paywall_counter"]?.toString()
        val paramSuccesCounter = params["succes_counter"]?.toString()
        val catalog = vm.catalog

        // hasLoadedPlans lives on the view model, which outlives the view, so this block runs once
        // per view model. A recreated view skips it and does not repeat the context creation,
        // listener registration or open event.
        if (!vm.hasLoadedPlans) {
            vm.hasLoadedPlans = true

            vm.subsFlowInfo = PaywallTracker.createPaywallContext(
                App.appContext,
                "Week&Year New",
                paywallCounter,
                paramPaywallCounter,
                paramSuccesCounter
            )

            // Each load of the store's products reselects the default plan from them.
            catalog.productsVersion.addListener { vm.selectDefaultPlan() }
            // Each purchase update reselects the default plan. The guard above keeps this listener
            // from being set twice for one view model.
            catalog.purchaseListener = PurchaseCallback { _, _ -> vm.selectDefaultPlan() }

            // Picks a plan from whatever products are already loaded, without waiting for either
            // listener to fire.
            vm.selectDefaultPlan()

            // Nested inside the guard above, so paywall_open is sent at most once per view model,
            // and only when subsFlowInfo was created non-null.
            if (!vm.hasShownPrompt) {
                vm.hasShownPrompt = true
                vm.subsFlowInfo?.let { info ->
                    vm.sendAnalyticsEvent("paywall_open", PaywallTracker.paywallEventParams(info))
                }
            }
        }

        // Everything from here on runs on every view creation, unlike the guarded block above.
        getMainActivity()?.onPaywallShown()
        resetBarColors()
        setToolbarVisible(false)

        // A fresh listener for each view, removed again in onDestroyView.
        scrollListener = ReviewsScrollListener(this)

        val pager = requireBinding().reviewsPager
        reviewsPager = pager
        pager.apply {
            adapter = this@WeekYearPaywallFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            overScrollMode = View.OVER_SCROLL_NEVER

            // Together with the horizontal LinearLayoutManager, this pages one review at a time,
            // so scrolling settles on a whole item that getFirstVisibleReviewPosition can report.
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(this)
            scrollListener?.let { addOnScrollListener(it) }
        }
        // initial dots state
        updateDots(0)
        // Starts the first 3.5-second cycle; later cycles are posted by the runnable and by the
        // scroll listener.
        scheduleAutoScroll()

        val b = requireBinding()
        b.closeButton.setOnClickListener(SafeClickListener {
            DispatchLambda(1, this, b).invoke()
        })

        b.weeklyContainer.setOnClickListener(SafeClickListener {
            DependencyProvider(this, 1).invoke()
        })

        // The yearly tap selects directly, and the selectedPlanId observer below then restyles the
        // cards.
        b.yearlyContainer.setOnClickListener(SafeClickListener {
            viewModel.selectYearlyPlan()
        })

        // With no plan selected the tap is ignored; otherwise the billing flow is launched with
        // the hosting activity.
        b.continueButton.setOnClickListener(SafeClickListener {
            vm.selectedPlan?.let { selectedPlan ->
                vm.launchBillingFlow(requireActivity(), selectedPlan)
            }
        })

        b.privacyPolicy.setOnClickListener(SafeClickListener {
            viewModel.trackPaywallButton("privacy_policy")
            getMainActivity()?.showPrivacyPolicyScreen()
        })

        b.termsOfService.setOnClickListener(SafeClickListener {
            viewModel.trackPaywallButton("terms_of_service")
            getMainActivity()?.showTermsOfServiceScreen()
        })

        b.restore.setOnClickListener(SafeClickListener {
            viewModel.restorePurchases(requireActivity())
        })

        // Both observers lead to updatePlanSelection: a plans change re-renders with the current
        // selected id, and a selection change with the new id. LiveData redelivers held values to
        // the new viewLifecycleOwner, so a recreated view is restyled at once.
        viewModel.plans.observe(viewLifecycleOwner) { updatePlanSelection(viewModel.selectedPlanId.value) }
        viewModel.selectedPlanId.observe(viewLifecycleOwner) { id -> updatePlanSelection(id) }
        // Only FinishStep is acted on; every other event is ignored here.
        viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                WeekYearPaywallViewModel.UiEvent.FinishStep ->
                    getMainActivity()?.finishPaywallStep()
                else -> Unit
            }
        }
    }

    /**
     * Scrolls to the item after the first visible one and wraps to 0 after the last, so with three
     * reviews a first item of 2 gives next 0. It stops without rescheduling when the pager, its
     * layout manager or any visible item is missing, or when there is at most one review. That
     * ends the cycle until the scroll listener or a new view restarts it.
     */
    private inner class AutoScrollRunnable : Runnable {
        override fun run() {
            val pager = reviewsPager ?: return
            val lm = pager.layoutManager as? LinearLayoutManager ?: return
            val total = REVIEWS.size
            if (total <= 1) return

            val first = lm.findFirstVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return

            val next = if (first + 1 >= total) 0 else first + 1
            pager.smoothScrollToPosition(next)

            // Posted while the smooth scroll is still running; the listener's idle callback
            // replaces this timer, so the next 3.5 seconds count from when scrolling settles.
            scheduleAutoScroll()
        }
    }

    /**
     * The pending runnable, kept so it can be cancelled; each schedule replaces it.
     */
    private var autoScrollRunnable: AutoScrollRunnable? = null

    /**
     * Acts only when scrolling comes to rest, after a swipe or an auto-scroll. It syncs the dots
     * to the settled item and restarts the timer, so a manual swipe puts off the next automatic
     * advance by a full 3.5 seconds.
     */
    private inner class ReviewsScrollListener(private val host: WeekYearPaywallFragment) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val pos = host.getFirstVisibleReviewPosition()
            host.updateDots(pos)
            host.scheduleAutoScroll()
        }
    }

    /**
     * Fills the plan title format with the formatted price of the node TreeUtils2.findLatestNode
     * returns for the product, followed by the text of durationRes.
     */
    private fun formatPlanTitle(product: SubscriptionProduct?, @StringRes durationRes: Int): String {
        val vm = viewModel
        val node = product?.let { TreeUtils2.findLatestNode(it) }
        // A missing product, or a blank or missing price, shows "-".
        val productName = node?.formattedPrice.orEmpty().ifBlank { "-" }

        val duration = getString(durationRes)
        return getString(R.string.paywall_week_year_new_plan_title, productName, duration)
    }

    /**
     * Only the id "subsweek" counts as weekly. Any other id, null or unknown included, styles the
     * yearly card as selected, so a null id highlights yearly.
     */
    private fun updatePlanSelection(selectedPlanId: String?) {
        val isWeekSelected = selectedPlanId == "subsweek"
        val vm = viewModel
        val selectedProduct = vm.findPlan(selectedPlanId)
        val b = requireBinding()
        b.weeklyContainer.setBackgroundResource(
            if (isWeekSelected) R.drawable.paywall_week_year_new_plan_selected_bg
            else R.drawable.paywall_week_year_new_plan_bg
        )
        b.yearlyContainer.setBackgroundResource(
            if (isWeekSelected) R.drawable.paywall_week_year_new_plan_bg
            else R.drawable.paywall_week_year_new_plan_selected_bg
        )

        // The label offers a trial only when the selected product exists and
        // TreeUtils2.hasImmediateInBestGroup returns true for it; a null product or a false result
        // gives the activate text.
        val hasTrial = selectedProduct?.let { TreeUtils2.hasImmediateInBestGroup(it) } == true

        // Each plan shows the store's regular price for its period.
        b.weeklyPrice.text = formatPlanTitle(vm.findPlan("subsweek"), R.string.paywall_week_year_new_week)
        b.yearlyPrice.text = formatPlanTitle(vm.findPlan("subsyear"), R.string.paywall_week_year_new_year)

        b.continueButtonText.setText(
            if (hasTrial) R.string.paywall_week_year_new_start_trial
            else R.string.paywall_week_year_new_activate_plan
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_paywall_week_year_new, container, false)
        // As in the adapter, missingId trails the lookups so the throw names the absent view.
        // Views that are looked up but then discarded, such as bestValueBadge, are still required,
        // and a missing one fails view creation.
        var missingId = R.id.bestValueBadge
        // every required child is looked up in turn; the first missing one aborts binding
        run {
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.bottomActionsContainer
            ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.closeButton
            val closeButton = ViewLookup.findChildViewById(missingId, view) as ImageButton? ?: return@run
            missingId = R.id.continueButton
            val continueButton = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.continueButtonText
            val continueButtonText = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.featuresContainer
            ViewLookup.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.featuresList
            ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.legalLinks
            ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.paywallWeekYearNewScroll
            ViewLookup.findChildViewById(missingId, view) as ScrollView? ?: return@run
            missingId = R.id.plansContainer
            ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.privacyPolicy
            val privacyPolicy = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.restore
            val restore = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.reviewDot1
            val reviewDot1 = ViewLookup.findChildViewById(missingId, view) as View? ?: return@run
            missingId = R.id.reviewDot2
            val reviewDot2 = ViewLookup.findChildViewById(missingId, view) as View? ?: return@run
            missingId = R.id.reviewDot3
            val reviewDot3 = ViewLookup.findChildViewById(missingId, view) as View? ?: return@run
            missingId = R.id.reviewDots
            ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.reviewsContainer
            ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.reviewsPager
            val reviewsList = ViewLookup.findChildViewById(missingId, view) as RecyclerView? ?: return@run
            missingId = R.id.sparkles
            ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.termsOfService
            val termsOfService = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.title
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.weeklyContainer
            val weeklyContainer = ViewLookup.findChildViewById(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.weeklyPrice
            val weeklyPrice = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.weeklySubtitle
            val weeklySubtitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.yearlyContainer
            val yearlyContainer = ViewLookup.findChildViewById(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.yearlyPrice
            val yearlyPrice = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.yearlySubtitle
            val yearlySubtitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            binding = ReviewsPaywallBinding(
                view as ConstraintLayout,
                closeButton,
                continueButton,
                continueButtonText,
                privacyPolicy,
                restore,
                reviewDot1,
                reviewDot2,
                reviewDot3,
                reviewsList,
                termsOfService,
                weeklyContainer,
                weeklyPrice,
                weeklySubtitle,
                yearlyContainer,
                yearlyPrice,
                yearlySubtitle
            )
            // binding was just assigned, so requireBinding cannot fail here, and the return leaves
            // onCreateView.
            return requireBinding().root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The callbacks and the listener are removed first, because once reviewsPager is nulled these
     * lets become no-ops and the runnable could stay queued on the detached view. The adapter
     * outlives the view, so it is detached so the old RecyclerView no longer stays registered with
     * it. binding is cleared only after super runs.
     */
    override fun onDestroyView() {
        autoScrollRunnable?.let { reviewsPager?.removeCallbacks(it) }
        autoScrollRunnable = null

        scrollListener?.let { reviewsPager?.removeOnScrollListener(it) }
        scrollListener = null

        reviewsPager?.adapter = null
        reviewsPager = null

        super.onDestroyView()
        binding = null
    }

    /**
     * The first read creates the view model through viewModelDelegate; it survives view
     * recreation, which is why its flags can gate the once-only setup.
     */
    val viewModel: WeekYearPaywallViewModel
        get() = viewModelDelegate.value

    /**
     * Throws IllegalStateException before onCreateView assigns the binding or after onDestroyView
     * clears it.
     */
    private fun requireBinding(): ReviewsPaywallBinding = checkNotNull(binding)
}
