/*
 * Runs an onboarding screen that takes the user through up to three permission steps: storage
 * access, access to a folder picked with the system document picker, and usage statistics access.
 * onCreateView builds a StartingSetupBinding by hand. onViewCreated wires the details toggle and
 * sets partsCount. onResume asks PermissionManager which grants are present, then either calls
 * showStep for the first missing one or leaves through NavigationViewModel.popToStart. showStep fills
 * the shared views for one step and rebinds the three buttons, and every view update goes through
 * the same guard, with skips and exceptions logged and sent to AnalyticsTrackerHolder instead of
 * thrown.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import unnamed.PermissionRepository.PermissionManager
import javax.inject.Inject

class StartingSetupFragment : BaseFragment2() {

    /**
     * Filled by onAttachHook. As a lateinit property, reading it before that injection throws
     * UninitializedPropertyAccessException, so onInitViews relies on the hook having run first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created in onInitViews and passed to NavigationViewModel.popToStart from onBackPressed and
     * onResume, so both of those paths need onInitViews to have run.
     */
    lateinit var viewModel: StartingSetupViewModel

    /**
     * Non-null only from the end of a successful onCreateView until onDestroyView. Every view
     * access reads it afresh and takes a logged skip path when it is null.
     */
    private var binding: StartingSetupBinding? = null
    /**
     * Last step shown, starting at 1. Besides naming the onboard_setupN event, onResume uses it to
     * tag the _ok event with the step the user was on when they left. For example, leaving from
     * step 2 and coming back with all three grants tracks onboard_setup2_ok.
     */
    var setupStep = 1
    /**
     * Total number of steps shown in titles. onViewCreated sets it to 2 when Android data access
     * is already granted and to 3 otherwise. Only this class can write it, and all reads and
     * writes go through PartsCountDelegate.
     */
    var partsCount: Int by PartsCountDelegate<Int>()
        private set

    companion object {}

    /**
     * Gets the view model from this fragment's own store using the injected factory. Later lookups
     * while the store lives return the same instance.
     */
    override fun onInitViews() {
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[StartingSetupViewModel::class.java]
    }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    /**
     * Always reports the press as handled, sending every back press through
     * NavigationViewModel.popToStart with this screen's view model.
     */
    override fun onBackPressed(): Boolean {
        NavigationViewModel.popToStart(viewModel)
        return true
    }

    /**
     * Shows step 1, 2 or 3 on the shared views. It first collapses the permission details panel.
     * For a known step it then records setupStep, tracks onboard_setupN, and sets the animation,
     * title, texts and button listeners. Any other step value only collapses the panel and leaves
     * setupStep and analytics untouched. Each view block has its own guard, so a missing binding,
     * missing view or destroyed lifecycle skips that block and logs binding_update_skipped instead
     * of crashing.
     */
    fun showStep(step: Int) {
        // Views are only touched while the binding exists and the view lifecycle is alive
        val currentBinding = try {
            // Any exception while reading becomes null, recorded as binding_getter_error, which
            // sends control to the skip branch below.
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + StartingSetupFragment::class.java.simpleName, e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to StartingSetupFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = view != null
        if (currentBinding != null && viewPresent) {
            val lifecycleState = try {
                // viewLifecycleOwner throws when the fragment has no view, so a failure here maps
                // to null and is treated like a destroyed lifecycle.
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // INITIALIZED, CREATED, STARTED and RESUMED all pass. Only DESTROYED, or a state that
            // could not be read, skips the update.
            if (lifecycleState != null && lifecycleState != LifecycleState.DESTROYED) {
                try {
                    with(currentBinding) {
                        // Puts the details panel back into the collapsed state that the toggle in
                        // onViewCreated uses: arrow at -90 and text gone. This means each step
                        // starts with its details hidden.
                        setupPermissionPartDetailsArrow.rotation = -90f
                        setupPermissionPartDetailsText.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Exceptions inside the view block are logged and tracked as
                    // binding_block_error with their stack trace, then swallowed, so the step
                    // switch below still runs.
                    Log.e("BaseFragment", "withBinding ERROR in " + StartingSetupFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to StartingSetupFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // Reached only with both binding and view present, which is why binding_null is
                // fixed to false here.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + StartingSetupFragment::class.java.simpleName)
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to StartingSetupFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in " + StartingSetupFragment::class.java.simpleName
            )
            // lifecycle_state reads the view lifecycle only when a view exists. It reports NO_VIEW
            // when there is no view and UNAVAILABLE if the read throws.
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to StartingSetupFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to if (viewPresent) {
                        try {
                            viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    }
                )
            )
        }

        // Each branch repeats the guard above around its own view block. setupStep and the
        // onboard_setupN event are set before that guard, so they change even when the views are
        // skipped.
        when (step) {
            1 -> {
                setupStep = 1
                // Tracked before the binding is checked, so onboard_setup1 is sent even if the
                // views cannot be updated.
                AnalyticsTracker.instance.logEvent("onboard_setup" + setupStep)
                val stepBinding = try {
                    binding
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding getter failed in " + StartingSetupFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to StartingSetupFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val stepViewPresent = view != null
                if (stepBinding != null && stepViewPresent) {
                    val stepState = try {
                        viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (stepState != null && stepState != LifecycleState.DESTROYED) {
                        try {
                            with(stepBinding) {
                                // Loads this step's Lottie animation and starts it. Every showStep
                                // call restarts the animation with the new resource.
                                setupAnim.setAnimation(R.raw.setup_1)
                                setupAnim.playAnimation()
                                // Shows progress against partsCount: for example 1/3 when every
                                // step is needed, or 1/2 when data folder access was already
                                // granted at view creation.
                                setupTitle.text = "1/${partsCount} " + getString(R.string.cleaning_your_device)
                                setupDescription.text = getString(R.string._8magic_really_knows_how_to_clear_the_cache_and_device_junk_delete_photo_and_video_duplicates_and_other_unnecessary_files_but_for_this_you_need_to_issue_the_following_permissions)

                                setupPermissionTitle.text = getString(R.string.storage_access_framework)
                                setupPermissionPartDetailsText.text = getString(R.string.to_properly_clean_the_device_you_must_provide_access_to_all_files)

                                // setOnClickListener replaces any listener an earlier step set, so
                                // after each call the buttons act only for the current step. On
                                // this step Allow opens the system storage access settings and
                                // Continue moves to step 2.
                                setupAllowBtn.setOnClickListener(SafeClickListener {
                                    val packageUri = Uri.parse("package:" + requireContext().packageName)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri))
                                    } else {
                                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri))
                                    }
                                })
                                btnClose.setOnClickListener(SafeClickListener {
                                    // Close pops with clear = true, position UP and this fragment
                                    // as destination. Every step uses the same call.
                                    popTo(
                                        clear = true,
                                        position = PopPosition.UP,
                                        destination = this@StartingSetupFragment,
                                    )
                                })
                                // Moves on without checking any permission; the grants are checked
                                // only in onResume.
                                btnCont.setOnClickListener(SafeClickListener {
                                    showStep(2)
                                })
                            }
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding ERROR in " + StartingSetupFragment::class.java.simpleName, e)
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to StartingSetupFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + StartingSetupFragment::class.java.simpleName)
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to StartingSetupFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!stepViewPresent).toString(),
                                "lifecycle_state" to (stepState?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    Log.w(
                        "BaseFragment",
                        "withBinding skipped (binding=${stepBinding != null}, viewPresent=$stepViewPresent) in " + StartingSetupFragment::class.java.simpleName
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to StartingSetupFragment::class.java.simpleName,
                            "binding_null" to (stepBinding == null).toString(),
                            "view_null" to (!stepViewPresent).toString(),
                            "lifecycle_state" to if (stepViewPresent) {
                                try {
                                    viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
            }
            2 -> {
                setupStep = 2
                // Like step 1, the event is tracked before the guard. onResume reaches this branch
                // when storage access is present but Android data access is missing.
                AnalyticsTracker.instance.logEvent("onboard_setup" + setupStep)
                val stepBinding = try {
                    binding
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding getter failed in " + StartingSetupFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to StartingSetupFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val stepViewPresent = view != null
                if (stepBinding != null && stepViewPresent) {
                    val stepState = try {
                        viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (stepState != null && stepState != LifecycleState.DESTROYED) {
                        try {
                            with(stepBinding) {
                                setupAnim.setAnimation(R.raw.setup_2)
                                setupAnim.playAnimation()
                                setupTitle.text = "2/${partsCount} " + getString(R.string.cleaning_your_device)
                                setupDescription.text = getString(R.string._8magic_really_knows_how_to_clear_the_cache_and_device_junk_delete_photo_and_video_duplicates_and_other_unnecessary_files_but_for_this_you_need_to_issue_the_following_permissions)

                                setupPermissionTitle.text = getString(R.string.android_data_folder)
                                setupPermissionPartDetailsText.text = getString(R.string.to_improve_the_cleaning_even_further_it_is_important_to_allow_the_android_data_folder_click_the_grant_access_button_and_then_the_use_this_folder_button)

                                setupAllowBtn.setOnClickListener(SafeClickListener {
                                    // The picker opens only on API 21 and above, where
                                    // ACTION_OPEN_DOCUMENT_TREE exists, and only while
                                    // PermissionManager.opusAccessFolder is null. Otherwise the
                                    // click advances to step 3.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && PermissionManager.opusAccessFolder == null) {
                                        // Passed as DocumentsContract.EXTRA_INITIAL_URI, which is
                                        // a hint for where the picker opens, not a limit on what
                                        // the user may choose.
                                        val uri =
                                            Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata")
                                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                                            // Asks for read, write and persistable grants, so
                                            // whoever handles the result can persist access to the
                                            // chosen tree.
                                            flags =
                                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                            putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                                        }
                                        // Launched through the activity's launcher; if
                                        // mainActivity or the launcher is null, the click does
                                        // nothing. No result is handled here. When the fragment
                                        // resumes after the picker, onResume re-checks
                                        // hasAndroidDataAccess and chooses the step.
                                        getMainActivity()?.callAndroidDataAccess?.launch(intent)
                                    } else {
                                        showStep(3)
                                    }
                                })
                                btnClose.setOnClickListener(SafeClickListener {
                                    popTo(
                                        clear = true,
                                        position = PopPosition.UP,
                                        destination = this@StartingSetupFragment,
                                    )
                                })
                                btnCont.setOnClickListener(SafeClickListener {
                                    // Skips the picker and moves on to the usage statistics step.
                                    showStep(3)
                                })
                            }
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding ERROR in " + StartingSetupFragment::class.java.simpleName, e)
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to StartingSetupFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + StartingSetupFragment::class.java.simpleName)
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to StartingSetupFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!stepViewPresent).toString(),
                                "lifecycle_state" to (stepState?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    Log.w(
                        "BaseFragment",
                        "withBinding skipped (binding=${stepBinding != null}, viewPresent=$stepViewPresent) in " + StartingSetupFragment::class.java.simpleName
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to StartingSetupFragment::class.java.simpleName,
                            "binding_null" to (stepBinding == null).toString(),
                            "view_null" to (!stepViewPresent).toString(),
                            "lifecycle_state" to if (stepViewPresent) {
                                try {
                                    viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
            }
            3 -> {
                setupStep = 3
                // Same pattern as the other steps: setupStep and the event are set first, then the
                // guarded view block.
                AnalyticsTracker.instance.logEvent("onboard_setup" + setupStep)
                val stepBinding = try {
                    binding
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding getter failed in " + StartingSetupFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to StartingSetupFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val stepViewPresent = view != null
                if (stepBinding != null && stepViewPresent) {
                    val stepState = try {
                        viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (stepState != null && stepState != LifecycleState.DESTROYED) {
                        try {
                            with(stepBinding) {
                                setupAnim.setAnimation(R.raw.setup_3)
                                setupAnim.playAnimation()
                                // Step 3 is the last step, so its number follows partsCount: a
                                // count of 3 gives 3/3, and any other count gives 2/N, for example
                                // 2/2 when the data folder step is not counted.
                                setupTitle.text =
                                    (if (partsCount == 3) "3/${partsCount} " else "2/${partsCount} ") + getString(
                                        R.string.memory_analysis
                                    )
                                setupDescription.text = getString(R.string._8magic_can_also_scan_memory_and_show_used_space_but_for_correct_calculation_you_need_to_grant_access)

                                setupPermissionTitle.text = getString(R.string.usage_statistics)
                                setupPermissionPartDetailsText.text = getString(R.string.permissino_to_usage_statistics_gives)

                                setupAllowBtn.setOnClickListener(SafeClickListener {
                                    // Opens the system usage access settings screen and records
                                    // nothing here. On return, onResume sees the grant and, with
                                    // all three permissions present, tracks complete_setup and
                                    // pops to start. Below API 21 the button does nothing.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                                    }
                                })
                                btnClose.setOnClickListener(SafeClickListener {
                                    popTo(
                                        clear = true,
                                        position = PopPosition.UP,
                                        destination = this@StartingSetupFragment,
                                    )
                                })
                                btnCont.setOnClickListener(SafeClickListener {
                                    // Continue on the last step leaves the same way as Close,
                                    // without checking whether usage access was granted.
                                    popTo(
                                        clear = true,
                                        position = PopPosition.UP,
                                        destination = this@StartingSetupFragment,
                                    )
                                })
                            }
                        } catch (e: Exception) {
                            Log.e("BaseFragment", "withBinding ERROR in " + StartingSetupFragment::class.java.simpleName, e)
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to StartingSetupFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + StartingSetupFragment::class.java.simpleName)
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to StartingSetupFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!stepViewPresent).toString(),
                                "lifecycle_state" to (stepState?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    Log.w(
                        "BaseFragment",
                        "withBinding skipped (binding=${stepBinding != null}, viewPresent=$stepViewPresent) in " + StartingSetupFragment::class.java.simpleName
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to StartingSetupFragment::class.java.simpleName,
                            "binding_null" to (stepBinding == null).toString(),
                            "view_null" to (!stepViewPresent).toString(),
                            "lifecycle_state" to if (stepViewPresent) {
                                try {
                                    viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up each required child
     * in a fixed order, keeping the ones the binding needs. The first lookup that returns null
     * ends the chain. content, questionsLayout and storageAccessPermissionPart are checked for
     * presence only and are not stored.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_starting_setup, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.btnClose
        // Each successful lookup sets id to the next view's id before searching, so on failure id
        // still holds the missing view's id. For example, if setupAnim is absent, the exception
        // names setupAnim's resource.
        val btnClose = ViewLookup.findChildViewById<View>(id, view) as ImageView?
        if (btnClose != null) {
            id = R.id.btnCont
            val btnCont = ViewLookup.findChildViewById<View>(id, view) as TextView?
            if (btnCont != null) {
                id = R.id.content
                if ((ViewLookup.findChildViewById<View>(id, view) as ScrollView?) != null) {
                    id = R.id.questionsLayout
                    if ((ViewLookup.findChildViewById<View>(id, view) as LinearLayout?) != null) {
                        id = R.id.setupAllowBtn
                        val setupAllowBtn = ViewLookup.findChildViewById<View>(id, view) as TextView?
                        if (setupAllowBtn != null) {
                            id = R.id.setupAnim
                            val setupAnim = ViewLookup.findChildViewById<View>(id, view) as LottieAnimationView?
                            if (setupAnim != null) {
                                id = R.id.setupDescription
                                val setupDescription = ViewLookup.findChildViewById<View>(id, view) as TextView?
                                if (setupDescription != null) {
                                    id = R.id.setupPermissionPartDetailsArrow
                                    val setupPermissionPartDetailsArrow = ViewLookup.findChildViewById<View>(id, view) as ImageView?
                                    if (setupPermissionPartDetailsArrow != null) {
                                        id = R.id.setupPermissionPartDetailsBtn
                                        val setupPermissionPartDetailsBtn = ViewLookup.findChildViewById<View>(id, view) as LinearLayout?
                                        if (setupPermissionPartDetailsBtn != null) {
                                            id = R.id.setupPermissionPartDetailsText
                                            val setupPermissionPartDetailsText = ViewLookup.findChildViewById<View>(id, view) as TextView?
                                            if (setupPermissionPartDetailsText != null) {
                                                id = R.id.setupPermissionTitle
                                                val setupPermissionTitle = ViewLookup.findChildViewById<View>(id, view) as TextView?
                                                if (setupPermissionTitle != null) {
                                                    id = R.id.setupTitle
                                                    val setupTitle = ViewLookup.findChildViewById<View>(id, view) as TextView?
                                                    if (setupTitle != null) {
                                                        id = R.id.storageAccessPermissionPart
                                                        if ((ViewLookup.findChildViewById<View>(id, view) as LinearLayout?) != null) {
                                                            // The root is cast to FrameLayout. A root of another
                                                            // type throws ClassCastException rather than the
                                                            // NullPointerException below.
                                                            val root = view as FrameLayout
                                                            // binding is assigned before returning, so it is
                                                            // non-null by the time onViewCreated and onResume
                                                            // use it.
                                                            binding = StartingSetupBinding(
                                                                root,
                                                                btnClose,
                                                                btnCont,
                                                                setupAllowBtn,
                                                                setupAnim,
                                                                setupDescription,
                                                                setupPermissionPartDetailsArrow,
                                                                setupPermissionPartDetailsBtn,
                                                                setupPermissionPartDetailsText,
                                                                setupPermissionTitle,
                                                                setupTitle
                                                            )
                                                            return root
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
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the remembered id
        // into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding once the view is gone makes later showStep calls and toggle clicks
        // take their null path instead of touching detached views.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Selects tab 0 on the host activity on every resume, when mainActivity is available.
        getMainActivity()?.setCurrentTab(0)
        // If reading App.appContext throws, context stays null and all routing below is skipped,
        // so the screen keeps whatever step it last showed.
        val context: Context? = try {
            App.appContext
        } catch (e: Exception) {
            null
        }
        if (context != null) {
            // Chooses the step from grants checked afresh on every resume, including after
            // returning from the document picker or usage settings. Storage and data present but
            // no usage access leads to step 3. Storage present without data access leads to step
            // 2. No storage access leads to step 1 with no _ok event. All three present tracks
            // complete_setup and pops to start.
            if (PermissionManager.hasStorageAccess(context)
                && PermissionManager.hasAndroidDataAccess(context)
                && PermissionManager.hasUsageStatsAccess(context)
            ) {
                AnalyticsTracker.instance.logEvent("complete_setup")
                // setupStep still holds the step shown before leaving, so the _ok event credits
                // that step rather than the one about to be shown.
                AnalyticsTracker.instance.logEvent("onboard_setup${setupStep}_ok")
                NavigationViewModel.popToStart(viewModel)
            } else if (PermissionManager.hasStorageAccess(context)
                && PermissionManager.hasAndroidDataAccess(context)
            ) {
                AnalyticsTracker.instance.logEvent("onboard_setup${setupStep}_ok")
                showStep(3)
            } else if (PermissionManager.hasStorageAccess(context)
                && !PermissionManager.hasAndroidDataAccess(context)
            ) {
                AnalyticsTracker.instance.logEvent("onboard_setup${setupStep}_ok")
                // This may show step 2 again when it is already on screen. Each call rebinds the
                // listeners and restarts the animation.
                showStep(2)
            } else {
                showStep(1)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener reads binding at click time instead of capturing it, so a click after
        // onDestroyView does nothing.
        binding?.setupPermissionPartDetailsBtn?.setOnClickListener(SafeClickListener {
            binding?.let {
                // A visible text counts as expanded: the click hides it and turns the arrow to
                // -90. Otherwise it shows the text and sets the arrow to 0.
                val expanded = it.setupPermissionPartDetailsText.visibility == View.VISIBLE
                it.setupPermissionPartDetailsText.visibility = if (expanded) View.GONE else View.VISIBLE
                it.setupPermissionPartDetailsArrow.rotation = if (expanded) -90f else 0f
            }
        })

        // Evaluated once per view creation, which comes before onResume first calls showStep, so
        // the titles see the final count. Granting data access later does not change the count
        // until the view is created again.
        partsCount = if (PermissionManager.hasAndroidDataAccess(requireContext()))
            2
        else
            3
    }
}
