/*
 * Shows the problems held in AppSession as a list of tips, with cleanable and cleaned sizes and a
 * main button; once every problem is completed it swaps the list for a summary and a Finish
 * button. onCreateView reads viewModel, so the factory injected in onAttachHook and the view model
 * built in onInitViews must exist before it runs. Tapping a tip leads to handleAction, which
 * requests the notification permission, turns on widget protection, or starts the tip's screen.
 * onResume reads the permission outcome through the view model's awaitingNotificationResult flag
 * and redraws the list. onViewCreated collects navigation events and shows a native ad, and
 * onDestroyView hides the ad and drops the binding.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.launch
import unnamed.QuickScanViewModel.StatusUpdater

class PersonalizedTipsFragment : BaseFragment2() {

    companion object {
        @JvmField
        val ZERO_VALUE = 0
    }

    /**
     * Filled by the injection in onAttachHook and read only in onInitViews.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Non-null only from onCreateView until the end of onDestroyView.
     */
    private var binding: TipsBinding? = null
    lateinit var viewModel: PersonalizedTipsViewModel
    /**
     * Kept so that handleAction and onResume can redraw rows after a tip's flags change; null
     * before the first view.
     */
    private var adapter: PersonalizedTipsAdapter? = null

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onInitViews() {
        viewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            )[PersonalizedTipsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TipsBinding.inflate(inflater, container, false)

        // The local copy gives non-null access to the binding for the rest of the method.
        val binding = binding!!

        // The flag lives in the view model, so the event below is logged only for the first
        // view it serves. Every inflation runs the setup.
        val isAlreadyInitialized = viewModel.initialized
        viewModel.initialized = true

        if (!isAlreadyInitialized) AnalyticsTracker.instance.logEvent(
            "new_scan_open",
            mapOf(
                "problems" to AppSession.problems.size.toString(),
                "isAllPermissionsGranted" to AppSession.problems
                    .all { item ->
                        FunctionStarter(function = item.screenType).hasRequiredPermissions()
                    }
                    .toString()
            ))

        // Counts only unfinished problems; for example, 5 problems with 2 completed shows 3.
        binding.problemsDetectedText.text =
            AppSession.problems.count { !it.isCompleted }.toString()
        // Sizes are shown only with storage access; without it both fields show the
        // access-required text in the badge color at size 18.
        if (PermissionRepository.PermissionManager.arePermissionsGranted(listOf(PermissionType.STORAGE))) {
            binding.canBeFreedText.text = SizeFormatter.format(AppSession.totalBytes())
            binding.alreadyCleanedText.text = SizeFormatter.format(AppSession.totalCleanedBytes)
        } else {
            binding.canBeFreedText.setTextColor(getSafeContext().getColor(R.color.color_badge_notdone))
            binding.alreadyCleanedText.setTextColor(getSafeContext().getColor(R.color.color_badge_notdone))
            binding.canBeFreedText.setTextSize(18f)
            binding.alreadyCleanedText.setTextSize(18f)
            binding.canBeFreedText.text = getString(R.string.access_required)
            binding.alreadyCleanedText.text = getString(R.string.access_required)
        }
        binding.mainContBtnContainer.setOnClickListener(SafeClickListener { viewModel.popToStart() })
        StatusUpdater.applyNotificationStatus(getSafeContext())
        StatusUpdater.applyWidgetProtectionStatus(getSafeContext())
        StatusUpdater.applyTrashStatus(getSafeContext())
        adapter = PersonalizedTipsAdapter(AppSession.problems) { tip ->
            ThunkConsumer(this, 0).invoke(tip)
        }
        binding.recycler.adapter = adapter

        // updating recycler - scrolling to first not handled problem
        binding.recycler.scrollToPosition(
            AppSession.problems.indexOfFirst { !it.isCompleted }.coerceAtLeast(0)
        )

        // check if all problems are resolved
        if (AppSession.problems.none { !it.isCompleted }) {
            // Also reached when the problem list is empty, since none {} is true for an empty
            // list.
            AnalyticsTracker.instance.logEvent(
                "new_scan_success",
                mapOf(
                    "problems" to AppSession.problems.size.toString(),
                    "deletedMB" to (AppSession.totalCleanedBytes / 1000 / 1000).toString()
                ))
           // deletedMB uses decimal megabytes with integer division, so 2,500,000 cleaned bytes
           // logs 2.
           getMainActivity()?.refreshState()
            binding.headerDescript.visibility = View.GONE
            AdLoader.hide(binding.tipsNativeAd)
            binding.recycler.visibility = View.GONE
            // The format argument is the number of completed problems.
            var freedStr = getString(R.string.you_have_fixed_problems).format(
                AppSession.problems.count { it.isCompleted }
            )
            // The freed-space line is added only when some bytes were cleaned.
            if (AppSession.totalCleanedBytes > 0L) {
                freedStr += "\n" + getString(R.string.and_freed_up) + " " +
                        SizeFormatter.format(AppSession.totalCleanedBytes)
            }
            binding.freedSize.text = freedStr
            binding.centerInfo.visibility = View.VISIBLE
            binding.mainContBtn.text = this.getString(R.string.finish)
            // This replaces the listener set earlier: Finish also logs its click before going back to the start.
            binding.mainContBtnContainer.setOnClickListener(SafeClickListener {
                ActionCallable2(this, 1).invoke()
            })
        }

        return binding.root
    }

    /**
     * NOTIFICATIONS and WIDGET_PROTECTIONS are handled in place; any other tip starts its screen
     * with a return_to_tips extra.
     */
    fun handleAction(tip: AppSession) {
        when (tip) {
            AppSession.NOTIFICATIONS -> {
                // ask for the notification permission unless it is already granted
                viewModel.awaitingNotificationResult = true
                val activity = getMainActivity()
                if (activity != null) {
                    if (!NotificationManagerCompat.from(activity.applicationContext).areNotificationsEnabled()) {
                        activity.requestFunctionPermissions(listOf(PermissionType.NOTIFICATION), { }, true)
                    }
                }
            }
            AppSession.WIDGET_PROTECTIONS -> {
                CompressionStats.setWidgetProtectionEnabled(getSafeContext(), true)
                // Marked completed at once because no other screen is involved; the adapter is
                // redrawn directly.
                AppSession.WIDGET_PROTECTIONS.isCompleted = true
                adapter?.notifyDataSetChanged()
            }
            else     -> {
                FunctionStarter(
                    function = tip.screenType,
                    activity = getMainActivity(),
                    extras = mapOf("return_to_tips" to true)
                ).startFunction()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true so the back press counts as handled here.
        getMainActivity()?.handleBackEvent(BackEvent.ON_STOP_SECURE)
        return true
    }

    override fun onResume() {
        super.onResume()
        setToolbarVisible(false)
        // mark the notification tip once the user comes back from the permission request
        if (viewModel.awaitingNotificationResult) {
            // Cleared before checking, so each request is judged once; with no activity the tip is
            // left unchanged.
            viewModel.awaitingNotificationResult = false
            val context: Context? = getMainActivity()
            if (context != null) {
                if (NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()) {
                    AppSession.NOTIFICATIONS.isCompleted = true
                } else {
                    val tip = AppSession.NOTIFICATIONS
                    // A refusal marks the tip both declined and skipped, not completed.
                    tip.isDeclined = true
                    tip.isSkipped = true
                }
            }
        }
        // Runs on every resume, so flags changed by screens started from handleAction show up on
        // return.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again when it is
            // started.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect { event ->
                    when (event) {
                        is NavigationViewModel.NavigationEvent.Exit -> {
                            ZERO_VALUE
                        }
                        is NavigationViewModel.NavigationEvent.Back -> {
                            // Back returns to the start, the same as the back button and the
                            // default main button.
                            viewModel.popToStart()
                        }
                        // Nothing runs here for a Done to go on with.
                        is NavigationViewModel.NavigationEvent.Done -> {}
                    }
                }
            }
        }

        // setup view listeners
        binding?.backBtn?.setOnClickListener(SafeClickListener { viewModel.popToStart() })

        binding?.let {
            // The ad is shown only while the summary is hidden, that is, while some problem is
            // unfinished.
            if (it.centerInfo.visibility != View.VISIBLE) {
                val firstNotBlockedBlockedProblem =
                    AppSession.problems.firstOrNull { problem -> !problem.isCompleted }
                AdLoader.show(
                    binding = it.tipsNativeAd,
                    owner = viewLifecycleOwner,
                    context = context,
                    placement = ScanStartAction.PERSONALIZED_TIPS,
                    extras = firstNotBlockedBlockedProblem?.screenType?.let { type -> mapOf("screen_type" to type.screenName) }
                )
            }
        }
    }

    override fun onDestroyView() {
        // The ad is hidden before the binding is cleared, because hiding it needs the binding.
        binding?.let { AdLoader.hide(it.tipsNativeAd) }
        super.onDestroyView()
        binding = null
    }
}
