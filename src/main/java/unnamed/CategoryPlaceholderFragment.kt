/*
 * Shows a placeholder screen for one step of a tool category, taking the step's title, icon and
 * description from a Config that TaskCatalog looks up by ItemStatus name. setParams copies the
 * incoming ids into the fragment arguments, so findCategory and findCategoryStep can later resolve
 * them from the explicit value, the params map or the Bundle. onCreateView checks every required
 * child view and builds PlaceholderBinding. onViewCreated fills the binding only while the view
 * lifecycle is alive, and onDestroyView clears it. The back and continue buttons both hand control
 * to viewModel.routeIntent, and failures or skipped updates are reported to the loggers and
 * AnalyticsTracker.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject

class CategoryPlaceholderFragment : BaseFragment2() {
    /**
     * Filled by appComponent.inject in onAttachHook, and onInitViews reads it, so injection has to
     * come first or the lateinit access throws UninitializedPropertyAccessException.
     */
    @Inject
	lateinit var viewModelFactory: ViewModelFactory
    /**
     * Resolved ToolCategory constant, or null when category_id is missing or names no constant.
     */
    @JvmField var category: ToolCategory? = null
    /**
     * Null until setParams or onViewCreated resolves it; findCategoryStep never returns null, so
     * the field stays set after that.
     */
    private var categoryStep: Config? = null
    /**
     * Set in onCreateView only when all required views exist, and cleared in onDestroyView.
     */
    private var _binding: PlaceholderBinding? = null
    lateinit var viewModel: ViewModelState

    override fun onInitViews() {
        // The ViewModel is scoped to this fragment's viewModelStore, so the factory is only asked
        // when the store holds no ViewModelState yet.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras).get(ViewModelState::class.java)
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        val categoryId: String? = params["category_id"] as? String
        val categoryStepId: String? = params["category_step_id"] as? String
        // The existing arguments Bundle is reused so its other keys are kept, and only non-null
        // ids are written, so a missing id never erases one stored earlier.
        val args: Bundle = this.arguments ?: Bundle()
        if (categoryId != null) {
            args.putString("category_id", categoryId)
        }
        if (categoryStepId != null) {
            args.putString("category_step_id", categoryStepId)
        }
        this.arguments = args
        // findCategoryStep always returns a Config, so categoryStep is non-null from here on,
        // while category may still be null.
        this.category = findCategory(categoryId)
        this.categoryStep = findCategoryStep(categoryStepId)
    }

    fun findCategory(categoryId: String?): ToolCategory? {
        // Lookup order is the explicit argument, then the params map, then the arguments Bundle,
        // and the first non-null String wins; a non-String params entry counts as absent because
        // of the safe cast.
        val resolvedCategoryId: String? = categoryId
            ?: params["category_id"] as? String
            ?: this.arguments?.getString("category_id")

        if (resolvedCategoryId == null) {
            return null
        } else {
            // valueOf throws IllegalArgumentException for a name that is not a ToolCategory
            // constant, and runCatching turns that into null instead of a crash.
            return runCatching {
                ToolCategory.valueOf(resolvedCategoryId)
            }.getOrNull()
        }
    }

    fun findCategoryStep(categoryStepId: String?): Config {
        // Uses the same lookup order as findCategory, but with the category_step_id key.
        val resolvedId: String? = categoryStepId
            ?: params["category_step_id"] as? String
            ?: this.arguments?.getString("category_step_id")

        // An id that is not an ItemStatus name, and a status for which TaskCatalog.findTask
        // returns null, both fall through to the default below.
        if (resolvedId != null) {
            val status: ItemStatus? = runCatching {
                ItemStatus.valueOf(resolvedId)
            }.getOrNull()

            if (status != null) {
                val task: Config? = TaskCatalog.findTask(status)
                if (task != null) {
                    return task
                }
            }
        }

        // The default step is the EMPTY_FOLDERS task; requireNotNull throws
        // IllegalArgumentException if the catalog has none, so that entry must exist.
        return requireNotNull(TaskCatalog.findTask(ItemStatus.EMPTY_FOLDERS))
    }

    override fun onBackPressed(): Boolean {
        // Back is not passed on to the host: the same routeIntent call as the continue button
        // decides where to go, and every back press returns true.
        viewModel.routeIntent(this)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_category_placeholder, container, false)

        // Every id is looked up, including header, which the binding does not keep; if any one is
        // missing, the view is not built.
        val references: List<Pair<Int, View?>> = listOf(
            R.id.backBtn to ViewLookup.findChildViewById<View>(R.id.backBtn, rootView),
            R.id.continueBtn to ViewLookup.findChildViewById<View>(R.id.continueBtn, rootView),
            R.id.header to ViewLookup.findChildViewById<View>(R.id.header, rootView),
            R.id.placeholderDescription to ViewLookup.findChildViewById<View>(R.id.placeholderDescription, rootView),
            R.id.placeholderIcon to ViewLookup.findChildViewById<View>(R.id.placeholderIcon, rootView),
            R.id.placeholderMessage to ViewLookup.findChildViewById<View>(R.id.placeholderMessage, rootView),
            R.id.placeholderTitle to ViewLookup.findChildViewById<View>(R.id.placeholderTitle, rootView),
            R.id.title to ViewLookup.findChildViewById<View>(R.id.title, rootView)
        )

        // firstOrNull finds the first pair with a null view and destructures its id. When none is
        // missing, the run block builds the binding and returns rootView straight out of
        // onCreateView, so the code below runs only for a missing view.
        val (missingId: Int, _) = references.firstOrNull { (_, view: View?) -> view == null }
            ?: run {
                // Indices follow the order of references, and index 2 (header) is skipped; the !!
                // cannot fail because no entry was null.
                val backBtn: View = references[0].second!!
                val continueBtn: View = references[1].second!!
                val categoryPlaceholderDescription: View = references[3].second!!
                val categoryPlaceholderIcon: View = references[4].second!!
                val categoryPlaceholderMessage: View = references[5].second!!
                val categoryPlaceholderTitle: View = references[6].second!!
                val titleTv: View = references[7].second!!

                // The casts assume the layout's view classes, so a root that is not a FrameLayout,
                // or a child of another class, throws ClassCastException here.
                _binding = PlaceholderBinding(
                    root = rootView as FrameLayout,
                    backBtn = backBtn as ImageView,
                    continueBtn = continueBtn as TextView,
                    placeholderDescription = categoryPlaceholderDescription as TextView,
                    placeholderIcon = categoryPlaceholderIcon as ImageView,
                    placeholderMessage = categoryPlaceholderMessage as TextView,
                    placeholderTitle = categoryPlaceholderTitle as TextView,
                    title = titleTv as TextView
                )

                return rootView
            }

        // The report names the resource of the first missing id, and onCreateView then returns
        // null.
        ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on; onViewCreated treats a null binding as a skipped update.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is hidden again on every resume, not only when the view is created, so
        // returning to this screen keeps it off.
        setToolbarVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarTheme(true)
        setToolbarVisible(false)

        // This covers an instance on which setParams was never called; the ids are then read from
        // params or from the arguments Bundle.
        val safeCategory: ToolCategory? = category ?: findCategory(null)
        val safeStep: Config = categoryStep ?: findCategoryStep(null)

        this.category = safeCategory
        this.categoryStep = safeStep

        // The step title is used twice, for the header title and for the placeholder title.
        val stepTitle: Int = safeStep.title
        val stepIcon: Int = safeStep.icon
        val stepMessage: Int = safeStep.description
        val internalFlag: String = safeStep.statistic

        // The flag is set before any view work, so it is applied even when the view update below
        // is skipped.
        setInternalFlag(internalFlag)

        // A failure to read the binding is logged as binding_getter_error with the message, type
        // and stack trace, and the update then proceeds as if the binding were null.
        val binding: PlaceholderBinding? = try {
            _binding
        } catch (e: Exception) {
            ErrorLogger.log(CategoryPlaceholderFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to CategoryPlaceholderFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent: Boolean = this.view != null

        // Views are only updated while the binding exists and the view lifecycle is not destroyed
        if (binding != null && viewPresent) {
            // A lifecycle query that fails gives a null state, which leads to the skipped branch.
            val lifecycleState: Lifecycle.State? = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                try {
                    binding.title.text = getString(stepTitle)
                    binding.placeholderIcon.setImageResource(stepIcon)
                    binding.placeholderTitle.text = getString(stepTitle)
                    binding.placeholderDescription.text = getString(stepMessage)
                    // The message text is the same fixed string for every step.
                    binding.placeholderMessage.text = getString(R.string.placeholder_feature_message)
                    binding.backBtn.setOnClickListener(SafeClickListener { onBackPressed() })
                    // Continue routes exactly as back does.
                    binding.continueBtn.setOnClickListener(SafeClickListener { viewModel.routeIntent(this@CategoryPlaceholderFragment) })
                } catch (e: Exception) {
                    ErrorLogger.log(CategoryPlaceholderFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to CategoryPlaceholderFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // Reached when the lifecycle state is null or DESTROYED; binding_null is always
                // "false" here because this branch needs a non-null binding.
                WarningLogger.log(CategoryPlaceholderFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to CategoryPlaceholderFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            WarningLogger.log(
                "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                CategoryPlaceholderFragment::class.java.simpleName,
                "BaseFragment"
            )
            // UNAVAILABLE means the lifecycle query failed and NO_VIEW means there was no view, so
            // analytics can tell the two cases apart.
            val lifecycleStateName: String = if (viewPresent) {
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
                    "fragment" to CategoryPlaceholderFragment::class.java.simpleName,
                    "binding_null" to (binding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleStateName
                )
            )
        }
    }
}
