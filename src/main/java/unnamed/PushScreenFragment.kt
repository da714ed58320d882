/*
 * Shows a progress screen for the checklist in the current pushScreenType config. onCreateView
 * first turns navigation params into the shared companion state (triggerData, startFrom,
 * pushScreenType). It then logs one analytics event per view model and styles every view from the
 * first unchecked item and the share of checked items. viewModelFactory is lateinit, so
 * onAttachHook must inject it before onInitViews builds the view model. Both the back button and
 * the final continue button go through onBackPressed to the activity, while a Back navigation
 * event pops to the start.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.launch

class PushScreenFragment : BaseFragment2() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: BooleanStateViewModel

    private var binding: FragmentPushScreenBinding? = null

    companion object {
        /**
         * These fields are static, shared by every instance and kept after the fragment is gone,
         * so each onCreateView overwrites only the ones its params cover.
         */
        @JvmField
        var pushScreenType: PushScreenType = PushScreenType.DUPLICATE
        @JvmField
        var startFrom: String = "shortcut"
        @JvmField
        var triggerData: PushPayload? = null

        @JvmStatic
        fun countSelected(): Int {
            val selected = pushScreenType.config.items
                .filter { it.isChecked }
                .size
            return if (selected == pushScreenType.config.items.size) {
                3
            } else {
                selected
            }
        }
    }

    override fun onInitViews() {
        // The view model is scoped to this fragment, so it outlives a recreated view and keeps the
        // isEnabled flag used below.
        viewModel = ViewModelProvider(this, viewModelFactory)[BooleanStateViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onBackPressed(): Boolean {
        // The result is always true, so back counts as handled; when mainActivity is null, nothing
        // else happens.
        mainActivity?.handleBackEvent(BackEvent.ON_STOP_SECURE)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarsHidden(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentPushScreenBinding.inflate(inflater, container, false)

        if (params.containsKey("CLICKED_TRIGGER_NOTIFICATION")) {
            // Without an activity, or when the JSON fails to parse, triggerData becomes null. The
            // analytics event then falls back to "shortcut_shortcut".
            triggerData = if (mainActivity != null) {
                val rawTriggerData = params["CLICKED_TRIGGER_NOTIFICATION"] as String

                try {
                    Gson().fromJson(rawTriggerData, object : TypeToken<PushPayload>() {})
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }

            startFrom = "shortcut"
        } else if (params.containsKey("START_FROM_SHORTCUT")) {
            // A shortcut start clears any payload left over from an earlier notification launch.
            triggerData = null

            startFrom = params["START_FROM_SHORTCUT"] as String
        } else {
            // With neither key present, triggerData keeps whatever value the shared field already
            // holds.
            startFrom = "shortcut"
        }

        if (params.containsKey("PUSH_SCREEN_TYPE")) {
            // Without this key, the previous pushScreenType stays in place; a value of another
            // type falls back to DUPLICATE.
            pushScreenType =
                params["PUSH_SCREEN_TYPE"] as? PushScreenType
                    ?: PushScreenType.DUPLICATE
        }

        // The analytics event runs only while the view model is not yet enabled, so a recreated
        // view of the same view model is not tracked again; every new view is configured below.
        if (!viewModel.isEnabled) {
            viewModel.isEnabled = true

            AnalyticsTracker.instance.logEvent(
                "push_screen", mapOf(
                    "push_name" to (triggerData?.name ?: "shortcut_${startFrom}"),
                    "push_type" to (triggerData?.type ?: "shortcut_${startFrom}"),
                    "screen_number" to countSelected(),
                    "push_action" to pushScreenType.actionName
                )
            )
        }

        if (GarneNoAppSignals.isBlackFlow(safeContext)) {
            // INVISIBLE keeps the button's layout space, and the all-checked branch below makes it
            // visible again.
            binding?.backBtn?.visibility = View.INVISIBLE
        }

        // Picks the first unchecked item, or index 0 when every item is checked. The items list
        // must not be empty, or the lookup on the next line throws.
        val notFinishedItem = pushScreenType.config.items
            .indexOfFirst { !it.isChecked }
            .takeIf { it >= 0 } ?: 0

        val item = pushScreenType.config.items[notFinishedItem]

        // DUPLICATE shows its own animation view instead of loading the config animation into the
        // shared one.
        if (pushScreenType == PushScreenType.DUPLICATE) {
            binding?.backgroundAnimation?.visibility = View.GONE
            binding?.duplicatesBackgroundAnimation?.visibility = View.VISIBLE
        } else {
            binding?.backgroundAnimation?.setAnimation(pushScreenType.config.animationRes)
        }

        binding?.backBtn?.setColorFilter(safeContext.getColor(pushScreenType.config.accentColorRes))
        binding?.title?.setTextColor(safeContext.getColor(pushScreenType.config.accentColorRes))
        binding?.description?.setTextColor(safeContext.getColor(pushScreenType.config.textColorRes))

        binding?.title?.text = safeContext.getString(item.titleRes)
        binding?.description?.setText(item.description)
        binding?.setupAnim?.setImageResource(item.descriptionImage)

        // Gives the percentage of checked items. For example, 3 of 4 gives 75.0, and 1 of 3 gives
        // 33.33, which toInt truncates to 33 for both the bar and the label.
        val progressValue =
            (pushScreenType.config.items.filter { it.isChecked }.size.toDouble() / pushScreenType.config.items.size.toDouble() * 100.0)

        // The current item's colour tints the progress bar, its label and the continue button
        // alike.
        val itemColor = getItemColor(item.color)
        binding?.progressBar?.progressTintList = ColorStateList.valueOf(itemColor)
        binding?.progressText?.setTextColor(itemColor)

        binding?.progressBar?.progress = progressValue.toInt()
        binding?.progressText?.text = "${progressValue.toInt()}%"

        binding?.btnCont?.setBackgroundResource(pushScreenType.config.backgroundRes)
        binding?.btnCont?.backgroundTintList =
            ColorStateList.valueOf(
                itemColor
            )

        binding?.recycler?.adapter = PushScreenAdapter(
            pushScreenType.config.items,
            pushScreenType.config.backgroundRes,
            listener = PushScreenAdapterListener(this)
        )

        // Once every item is done, the item-specific title and description give way to the
        // config's completion text, a success animation and a continue button that acts as back.
        if (pushScreenType.config.items.all { it.isChecked }) {
            binding?.backBtn?.visibility = View.VISIBLE

            binding?.title?.text = getString(pushScreenType.config.titleRes)
            binding?.description?.visibility = View.GONE
            binding?.setupAnim?.setAnimation(R.raw.first_scan_success)
            binding?.setupAnim?.playAnimation()
            binding?.btnCont?.visibility = View.VISIBLE
            binding?.btnContText?.text = getString(pushScreenType.config.descriptionRes)

            binding?.btnCont?.setOnClickListener(SafeClickListener {
                onBackPressed()
            })
        }

        // The binding cannot be null here, since it was inflated at the start of this method.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the destroyed views, and any later binding?. call does
        // nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts each time the view reaches STARTED and is cancelled below it. Only
        // Back events act, and Done and Exit are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect { event ->
                    when (event) {
                        is NavigationViewModel.NavigationEvent.Done -> {}

                        is NavigationViewModel.NavigationEvent.Back -> {
                            NavigationViewModel.popToStart(viewModel)
                        }

                        is NavigationViewModel.NavigationEvent.Exit -> {}
                    }
                }
            }
        }

        binding?.backBtn?.setOnClickListener(SafeClickListener { onBackPressed() })
    }
}
