/*
 * Shows a timed preparation screen for one function before launching it. The screen type comes
 * from the arguments, and when the preparation step should be skipped the function starts at once.
 * Otherwise onViewCreated fills the loading view, starts ad loading and runs a 25-second progress
 * animator. When the animator finishes, the result view replaces the loading view, and the
 * continue button then starts the function. The flags resultShown, isPreparing and resultNotified
 * are shared by the timer callback, onPause and onBackPressed: leaving or pressing back while
 * preparing cancels the run and hands a back event to the activity, while after the result back is
 * passed to the view model.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random

class FunctionPreparationFragment : BaseFragment2() {

    /**
     * Created in onInitViews from viewModelFactory, so the factory must already have been injected
     * by onAttachHook.
     */
    lateinit var viewModel: FunctionPreparationViewModel
    @Inject lateinit var viewModelFactory: ViewModelFactory5

    companion object {
        /**
         * Zero marks that no loading animation has been chosen yet; any resource id picked from
         * LoadingAnimations replaces it.
         */
        const val NO_STATE = 0
    }

    /**
     * Null until onCreateView, null when a required child view is missing, and null again after
     * onDestroyView; withBinding skips its block whenever it is null.
     */
    var binding: FunctionPreparationBinding? = null

    /**
     * Cancelled before being replaced, on an early exit through finishWithTrigger, and in
     * onDestroyView.
     */
    var countdownTimer: ProgressAnimator? = null

    /**
     * Saved under "key_result_shown"; when it is restored as true, onViewCreated goes straight to
     * the result view instead of restarting the timer.
     */
    private var resultShown = false
    /**
     * True from the start of a run until showResultState; it decides whether pause and back abort
     * the run.
     */
    private var isPreparing = false
    private var timerStarted = false
    /**
     * Set once finishWithTrigger has run, so a later onPause does not send a second back event.
     */
    var resultNotified = false

    /**
     * Holds the chosen animation's raw resource id, not a list position; it is saved under
     * "key_loading_animation" so a recreated view plays the same animation.
     */
    private var loadingAnimationIndex = NO_STATE
    /**
     * Read once from the arguments through screenType and then cached; textConfig and every later
     * lookup use this cached value.
     */
    private val preparationConfig: ScreenType by lazy { screenType }
    private val textConfig: TextConfig by lazy { buildTextConfig(preparationConfig) }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onInitViews() {
        // Scoped to this fragment, so the same view model is returned across view recreations for
        // as long as the fragment lives.
        viewModel = ViewModelProvider(
            this@FunctionPreparationFragment, viewModelFactory
        )[FunctionPreparationViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_function_preparation, container, false)
        // If a required view is missing, the binding is null and so is the returned view, which
        // leaves the fragment without a view.
        binding = bindFunctionPreparation(root)
        return binding?.root
    }

    /**
     * Returns null at the first required id that cannot be found, after reporting it.
     * headerContainer, headerContent and resultContent are checked for presence only and are not
     * kept. The root is cast to FrameLayout without a check, so a layout with another root type
     * throws.
     */
    private fun bindFunctionPreparation(rootView: View): FunctionPreparationBinding? {
        // Looks up a required child view; reports the missing id and yields null when it is absent
        fun View.findViewOrLog(id: Int): View? {
            return ViewBindingUtils.findChildViewById(id, this) ?: run {
                val name = resources.getResourceName(id)
                ResourceErrors.fail("Missing required view with ID: $name")
                null
            }
        }

        val actionBtnContainer = rootView.findViewOrLog(R.id.actionBtnContainer) as LinearLayout?
            ?: return null
        val backBtn = rootView.findViewOrLog(R.id.backBtn) as ImageView?
            ?: return null
        val progressBar = rootView.findViewOrLog(R.id.cleanStatusProgressBar) as ProgressBar?
            ?: return null
        val progressText = rootView.findViewOrLog(R.id.cleanStatusProgressText) as TextView?
            ?: return null
        val continueBtn = rootView.findViewOrLog(R.id.continueBtn) as TextView?
            ?: return null
        rootView.findViewOrLog(R.id.headerContainer) as LinearLayout?
            ?: return null
        rootView.findViewOrLog(R.id.headerContent) as LinearLayout?
            ?: return null
        val importantInfoContainer = rootView.findViewOrLog(R.id.importantInfoContainer) as LinearLayout?
            ?: return null
        val loaderNative = NativeAdLayoutBinding.bind(
            rootView.findViewOrLog(R.id.loaderNative)
                ?: return null
        )
        val loadingAnimation = rootView.findViewOrLog(R.id.loadingAnimation) as LottieAnimationView?
            ?: return null
        val loadingContainer = rootView.findViewOrLog(R.id.loadingContainer) as LinearLayout?
            ?: return null
        val loadingHeadline = rootView.findViewOrLog(R.id.loadingHeadline) as TextView?
            ?: return null
        val loadingHintText = rootView.findViewOrLog(R.id.loadingHintText) as TextView?
            ?: return null
        val progressContainer = rootView.findViewOrLog(R.id.progressContainer) as LinearLayout?
            ?: return null
        val resultContainer = rootView.findViewOrLog(R.id.resultContainer) as LinearLayout?
            ?: return null
        rootView.findViewOrLog(R.id.resultContent) as LinearLayout?
            ?: return null
        val resultDescription = rootView.findViewOrLog(R.id.resultDescription) as TextView?
            ?: return null
        val resultIcon = rootView.findViewOrLog(R.id.resultIcon) as LottieAnimationView?
            ?: return null
        val resultTitle = rootView.findViewOrLog(R.id.resultTitle) as TextView?
            ?: return null

        return FunctionPreparationBinding(
            root = rootView as FrameLayout,
            actionBtnContainer = actionBtnContainer,
            backBtn = backBtn,
            progressBar = progressBar,
            progressText = progressText,
            continueBtn = continueBtn,
            importantInfoContainer = importantInfoContainer,
            loaderNative = loaderNative,
            loadingAnimation = loadingAnimation,
            loadingContainer = loadingContainer,
            loadingHeadline = loadingHeadline,
            loadingHintText = loadingHintText,
            progressContainer = progressContainer,
            resultContainer = resultContainer,
            resultDescription = resultDescription,
            resultIcon = resultIcon,
            resultTitle = resultTitle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarVisible(false)
        resetBarColors()

        // Checked before restoring state or touching views: when the screen should not be shown,
        // the function starts at once and nothing else in this method runs.
        val shouldShowScreen = CompressionStats.shouldShowPreparation(
            App.appContext,
            preparationConfig
        )
        if (!shouldShowScreen) {
            startNextFlow()
            return
        }

        // Without a bundle the fields keep their values; a bundle lacking the keys yields false
        // and 0, so the random pick below still happens.
        resultShown = savedInstanceState?.getBoolean("key_result_shown") ?: resultShown
        loadingAnimationIndex = savedInstanceState?.getInt("key_loading_animation")
            ?: loadingAnimationIndex

        // Pick a random loading animation the first time the screen is shown
        if (loadingAnimationIndex == NO_STATE) {
            val animations = LoadingAnimations.animationIds
            loadingAnimationIndex =
                animations[Random.nextInt(animations.size)]
        }

        withBinding {
            // The headline from the text config wins; without it the function title is used. The
            // hint box is hidden when there is no hint.
            val title = textConfig.headlineRes?.let { getString(it) } ?: getString(preparationConfig.titleRes)
            loadingHeadline.text = title
            importantInfoContainer.visibility =
                if (textConfig.hintRes != null) View.VISIBLE else View.GONE
            loadingHintText.text = textConfig.hintRes?.let { getString(it) } ?: ""
            resultTitle.text = getString(textConfig.resultTitleRes)
            resultDescription.text = getString(textConfig.resultDescriptionRes)
            loadingAnimation.setAnimation(loadingAnimationIndex)
            loadingAnimation.playAnimation()
            applyThemeTint(root, preparationConfig)
            // A screen type with no category, or a category without a colour, falls back to the
            // default technical colour for the result description.
            val categoryColor = FunctionCategories.getFunctionCategory(preparationConfig)?.colorRes
            val tintColor = categoryColor ?: R.color.color_technical_default
            resultDescription.setTextColor(requireHostContext().getColor(tintColor))
        }
        withBinding {
            continueBtn.setOnClickListener(SafeClickListener {
                startNextFlow()
            })
            backBtn.setOnClickListener(SafeClickListener {
                // The on-screen back button always defers to the view model, even mid-run, whereas
                // system back during preparation aborts the run.
                viewModel.handleBackPressed(this@FunctionPreparationFragment)
            })
        }
        // Runs in the view's lifecycle scope, so the observation stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observePreparation()
        }
        // A run starts whenever the result has not yet been shown, including after recreation;
        // progress then restarts at zero because initialElapsedMs is 0.
        if (!resultShown) {
            isPreparing = true
            timerStarted = false
            withBinding {
                loadingHeadline.text =
                    textConfig.headlineRes?.let { getString(it) } ?: getString(preparationConfig.titleRes)
                loadingContainer.visibility = View.VISIBLE
                progressContainer.visibility = View.VISIBLE
                resultContainer.visibility = View.GONE
                actionBtnContainer.visibility = View.GONE
                continueBtn.visibility = View.GONE
                // The interstitial is requested when the wait starts, and the native ad is shown
                // in loaderNative while it runs.
                AdTracker.holder.get().loadAd(
                    AdFormat.INTER,
                    getMainActivity()
                )
                AdLoader.showNative(
                    container = loaderNative,
                    lifecycleOwner = viewLifecycleOwner,
                    context = context,
                    resultType = ResultType.FUNCTION_PREPARATION,
                    screenType = preparationConfig
                )
                // The maximum equals totalDurationMs, so the animator's value and the bar share
                // one scale.
                progressBar.max = 25000
                progressBar.progress = 0
                progressText.text = "0%"
                countdownTimer?.cancel()
                countdownTimer = ProgressAnimator(
                    lifecycleOwner = viewLifecycleOwner,
                    totalDurationMs = 25000L,
                    onProgress = {
                        if (it.toInt() > progressBar.progress) {
                            // The guard keeps the bar from moving backwards. For example, a value
                            // of 12500 sets progress to 12500 and the text to 12500 * 100 / 25000
                            // = 50, shown as "50%".
                            progressBar.progress = it.toInt()
                            progressText.text =
                                String.format(Locale.ENGLISH, "%d%%", it.toInt() * 100 / progressBar.max)
                        }
                    },
                    onFinish = { showResultState() },
                    initialElapsedMs = 0L
                )
                countdownTimer?.start()
            }
        } else {
            showResultState()
        }
    }

    /**
     * Stores only the two values that onViewCreated reads back; the timer position is not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_result_shown", resultShown)
        outState.putInt("key_loading_animation", loadingAnimationIndex)
    }

    private fun startNextFlow() {
        // A missing or non-Boolean "start_from_next" counts as false; all arguments are passed on
        // as extras.
        val startFromNext = params["start_from_next"] as? Boolean ?: false
        FunctionStarter(
            function = preparationConfig,
            activity = getMainActivity(),
            startFromNext = startFromNext,
            extras = params
        ).startFunction()
    }

    /**
     * Aborts a running preparation by stopping the timer and animation, then hands the trigger to
     * the activity. resultNotified is set even when there is no main activity, and isPreparing
     * stays true.
     */
    private fun finishWithTrigger(trigger: BackEvent) {
        countdownTimer?.cancel()
        withBinding {
            loadingAnimation.pauseAnimation()
        }
        resultNotified = true
        getMainActivity()?.handleBackEvent(trigger)
    }

    private fun showResultState() {
        // The flags are set before the views change, so they hold even when withBinding skips the
        // update; onResultShown runs either way.
        resultShown = true
        isPreparing = false
        withBinding {
            // The headline goes back to the plain function title here, not to the headline from
            // the text config.
            loadingHeadline.text = getString(preparationConfig.titleRes)
            loadingAnimation.cancelAnimation()
            loadingContainer.visibility = View.GONE
            progressContainer.visibility = View.GONE
            resultContainer.visibility = View.VISIBLE
            actionBtnContainer.visibility = View.VISIBLE
            continueBtn.visibility = View.VISIBLE
            resultIcon.setAnimation(R.raw.scan_success)
            resultIcon.resumeAnimation()
            resultIcon.playAnimation()
        }
        onResultShown()
    }

    override fun onPause() {
        super.onPause()
        // Pausing mid-run, for example when another screen covers this one, aborts the run once
        // with ON_BACK_STACKED. After the result is shown, or once an event has been sent, pausing
        // does nothing.
        if (isPreparing && !resultNotified) {
            finishWithTrigger(BackEvent.ON_BACK_STACKED)
        }
    }

    override fun onBackPressed(): Boolean {
        // Always returns true, so the host treats back as handled. During preparation back aborts
        // the run; afterwards the view model decides what happens.
        if (isPreparing) {
            finishWithTrigger(BackEvent.ON_BACK_PRESSED)
        } else {
            viewModel.handleBackPressed(this@FunctionPreparationFragment)
        }
        return true
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes away. The binding is cleared after super, so
        // later withBinding calls skip.
        countdownTimer?.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun getFallbackItem(): ScreenType {
        return preparationConfig
    }

    /** The function this screen prepares, as AdInterstitialDirections passes it ("screen_type"). */
    override val screenType: ScreenType
        get() = ScreenType.valueOf(params["screen_type"] as String)

    /** Follows the view model's answers while the view is started. */
    private suspend fun observePreparation() {
        ObserveCleaningCommandsSuspend(this).invokeSuspend()
    }

    /**
     * Supplies the context used to resolve the result description colour.
     */
    private fun requireHostContext(): Context = getSafeContext()

    /** Tints the view in the colour of the function's category. */
    private fun applyThemeTint(view: View, item: ScreenType) = applyThemeTint(this, view, item)

    // Runs the block only while the binding and a live view lifecycle exist; failures and skips are logged and reported
    private inline fun withBinding(block: FunctionPreparationBinding.() -> Unit) {
        // Tags every log line and analytics event below.
        val fragmentName = FunctionPreparationFragment::class.java.simpleName
        // A throwing binding read is logged and reported as binding_getter_error, then treated as
        // no binding.
        val current = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in $fragmentName", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to fragmentName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // Both a binding and a view are needed. The lifecycle is read only when a view exists, and
        // a read that throws counts as unavailable.
        val viewPresent = view != null
        if (current != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // Any state but DESTROYED runs the block. Exceptions from the block are caught, logged
            // and reported as binding_block_error instead of propagating, so the caller continues.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    current.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in $fragmentName", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to fragmentName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // Reached only with a binding and a view, so binding_null is reported as false; a
                // state that could not be read is reported as UNAVAILABLE.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in $fragmentName")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to fragmentName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in $fragmentName"
            )
            // Without a view the state is reported as NO_VIEW instead of being read.
            val lifecycleState = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to fragmentName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }
}
