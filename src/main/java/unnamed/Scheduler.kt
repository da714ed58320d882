/*
 * Shows the user's schedules as cards and edits them in an overlay dialog on the same screen.
 * onAttachHook injects viewModelFactory, which onInitViews needs to build the view model, and
 * onCreateView builds the screen binding by hand. onViewCreated loads the stored schedules into
 * the in-memory schedules list, reschedules background work for them and renders the cards. Each
 * later toggle, delete or save follows the same order: saveItems, then reschedule, then
 * renderScheduleList. The editor works on draftSchedule, a separate copy, so the list changes only
 * when the draft is saved, and all screen view access goes through withBinding.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerStorage
import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerWorkScheduler
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import unnamed.StorageStats2.DeleteMode as DeleteAction

class Scheduler : BaseFragment2() {

    /**
     * Set by the inject call in onAttachHook, so it must be filled before onInitViews reads it, or
     * the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: SchedulerViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; withBinding skips its block whenever
     * this is null.
     */
    @JvmField var binding: FragmentSchedulerBinding? = null
    /**
     * Non-null only while the editor is inflated; the choice-button updaters do nothing when it is
     * null.
     */
    @JvmField var editorBinding: ScheduleEditorBinding? = null
    /**
     * Cleared each time the editor opens or closes; while it is null, updateHintVisibility returns
     * without doing anything.
     */
    @JvmField var footerBinding: ScheduleFooterBinding? = null

    override val screenType: ScreenType = ScreenType.SCHEDULER
    /**
     * In-memory copy of the stored schedules; every change to it is followed by saveItems and
     * reschedule, so storage and scheduled work stay in step with what is shown.
     */
    val schedules = mutableListOf<ScheduleItem>()
    /**
     * The schedule being edited, null while the editor is closed; edit handlers use ?.copy, so
     * they have no effect after hideEditor clears it.
     */
    @JvmField var draftSchedule: ScheduleDraft? = null

    override fun onAttachHook() {
        (requireActivity().application as App)
            .appComponent
            .inject(this)
    }

    override fun onInitViews() {
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[SchedulerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment returns the view and the container
        // attaches it.
        val rootView = inflater.inflate(R.layout.fragment_scheduler, container, false)
        // Tracks the id currently being looked up, so the exception below can name whichever view
        // was missing.
        var missingId = R.id.actionBtnContainer
        run {
            // Each ?: return@run leaves the run block at the first missing view and falls through
            // to the throw; if backBtn were missing, missingId would hold R.id.backBtn when the
            // exception is built.
            val actionBtnContainer = rootView.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.addNewBtn
            val addNewBtn = rootView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.backBtn
            val backBtn = rootView.findViewById<ImageView>(missingId) ?: return@run
            missingId = R.id.contentScrollView
            val contentScrollView = rootView.findViewById<ScrollView>(missingId) ?: return@run
            missingId = R.id.dialogContentContainer
            val dialogContentContainer = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.dialogOverlay
            val dialogOverlay = rootView.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.emptyStateContainer
            val emptyStateContainer = rootView.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.schedulesContainer
            val schedulesContainer = rootView.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.warningContainer
            val warningContainer = rootView.findViewById<LinearLayout>(missingId) ?: return@run
            // The layout root must be a FrameLayout; any other root type makes this cast throw.
            val root = rootView as FrameLayout
            binding = FragmentSchedulerBinding(
                root,
                actionBtnContainer,
                addNewBtn,
                backBtn,
                contentScrollView,
                dialogContentContainer,
                dialogOverlay,
                emptyStateContainer,
                schedulesContainer,
                warningContainer,
            )
            // Returning here from inside run skips the throw, which is reached only through a
            // return@run.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged each time the view is created, not just on the first visit.
        AnalyticsTracker.instance.logEvent("scheduler_open")
        AppSession.SCHEDULER.isCompleted = true
        if (!isPremiumUser()) {
            setInternalFlag(CompressionStats.SCHEDULER_TASK_TODAY_COMPLETED)
        }
        setBarTheme(true)

        withBinding {
            backBtn.setOnClickListener(SafeClickListener {
                if (dialogOverlay.isVisible) {
                    hideEditor()
                } else {
                    viewModel.routeIntent(this@Scheduler)
                }
            })
            addNewBtn.setOnClickListener(SafeClickListener { showEditor(null) })
            dialogOverlay.setOnClickListener { hideEditor() }
            // An empty listener still makes the container clickable, so taps on the dialog itself
            // are taken there instead of reaching the overlay's listener, which would close the
            // editor.
            dialogContentContainer.setOnClickListener { }
        }

        // Loading runs only while attached, since safeContext is used for storage and
        // rescheduling; renderScheduleList still runs either way, drawing whatever the list holds.
        activity?.let {
            if (isAdded) {
                schedules.clear()
                schedules.addAll(SchedulerStorage.loadItems(safeContext))
                // Rescheduling right after loading makes the background work match the stored
                // items each time the screen opens.
                SchedulerWorkScheduler.reschedule(safeContext, schedules)
            }
        }
        renderScheduleList()
    }

    override fun getFallbackItem(): ScreenType = screenType

    override fun onResume() {
        super.onResume()
        setToolbarVisible(false)
        // Padding is reapplied on every resume as well as in onViewReady, so it is refreshed each
        // time the screen returns to the foreground.
        withBinding { applyBottomInsetPadding(root, contentScrollView) }
    }

    override fun onViewReady() {
        withBinding { applyBottomInsetPadding(root, contentScrollView) }
    }

    /**
     * Matches the back button: an open editor is closed first, otherwise the view model routes
     * away. Returning true always marks the back press as handled here.
     */
    override fun onBackPressed(): Boolean {
        withBinding {
            if (dialogOverlay.isVisible) {
                hideEditor()
            } else {
                viewModel.routeIntent(this@Scheduler)
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with binding so no handler keeps a reference to views that have been
        // destroyed.
        editorBinding = null
        footerBinding = null
        binding = null
    }

    // Runs the block only while a binding and a live view lifecycle exist; skips and failures are reported to analytics.
    private inline fun withBinding(block: FragmentSchedulerBinding.() -> Unit) {
        // Reading the field is wrapped in a try; on failure current becomes null, and the skip
        // branch below runs and reports binding_null as true.
        val current = try {
            binding
        } catch (e: Exception) {
            ErrorLogger.log(Scheduler::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to Scheduler::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e),
                ),
            )
            null
        }
        val viewPresent = view != null
        // Three outcomes: the block runs; it is skipped because the view lifecycle is unavailable
        // or destroyed; or it is skipped because the binding or the view is missing.
        if (current != null && viewPresent) {
            // viewLifecycleOwner can throw when no view lifecycle exists, so a failure is treated
            // as an unavailable state rather than crashing.
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // Exceptions from the block are caught and logged, so callers continue after a
                    // failure; a failure partway through renderScheduleList can leave only some
                    // cards added.
                    current.block()
                } catch (e: Exception) {
                    ErrorLogger.log(Scheduler::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to Scheduler::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        ),
                    )
                }
            } else {
                WarningLogger.log(Scheduler::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to Scheduler::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                    ),
                )
            }
        } else {
            WarningLogger.log(
                "withBinding skipped (binding=${current != null}, viewPresent=$viewPresent) in ",
                Scheduler::class.java.simpleName,
                "BaseFragment",
            )
            // Reports NO_VIEW when there is no view; otherwise it reads the lifecycle state and
            // falls back to UNAVAILABLE if that read throws.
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
                    "fragment" to Scheduler::class.java.simpleName,
                    "binding_null" to (current == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState,
                ),
            )
        }
    }

    fun renderScheduleList() {
        // Any enabled schedule takes the scheduler tip off the problem list and marks the scheduler
        // task as done for today.
        if (schedules.any { it.enabled }) {
            // This runs outside withBinding, so the session is updated even when no view exists;
            // clearing hasResult and size to 0 resets its result before it is removed.
            val session = AppSession.SCHEDULER
            session.hasResult = false
            session.size = 0L
            AppSession.problems.remove(session)
            CompressionStats.markTaskCompleted(safeContext, CompressionStats.SCHEDULER_TASK_TODAY_COMPLETED)
        }

        withBinding {
            warningContainer.isVisible = schedules.any { it.enabled }
            // The empty state and the list are mutually exclusive; the warning depends only on
            // whether some schedule is enabled, so it can be hidden while the list is visible.
            emptyStateContainer.isVisible = schedules.isEmpty()
            schedulesContainer.isVisible = schedules.isNotEmpty()
            // Every change re-renders the full list, so the old cards are removed first to prevent
            // duplicates.
            schedulesContainer.removeAllViews()

            schedules
                .sortedBy { it.createdAt }
                .forEach { schedule ->
                    val card = ScheduleCardBinding.inflate(layoutInflater, schedulesContainer, false)
                    bindScheduleCard(card, schedule)
                    schedulesContainer.addView(card.root)
                }
        }
    }

    private fun bindScheduleCard(card: ScheduleCardBinding, schedule: ScheduleItem) {
        val name = schedule.name
        val isEnabled = schedule.enabled
        card.nameText.text = name
        val context = safeContext
        // Zero-padded 24-hour style text; hour 7 and minute 5 give "07:05", which fills the
        // repeat-mode summary string.
        val time = String.format(Locale.US, "%02d:%02d", schedule.hour, schedule.minute)
        card.summaryText.text = when (schedule.repeatType) {
            RepeatMode.ONCE -> context.getString(R.string.scheduler_summary_once, time)
            RepeatMode.DAILY -> context.getString(R.string.scheduler_summary_daily, time)
            RepeatMode.WEEKLY -> context.getString(R.string.scheduler_summary_weekly, time)
            RepeatMode.MONTHLY -> context.getString(R.string.scheduler_summary_monthly, time)
        }
        card.daysText.text = schedule.days
            .sortedWith(WeekdayOrderComparator())
            .joinToString(", ") { day ->
                when (day) {
                    Weekday.SUNDAY -> getString(R.string.scheduler_day_sunday)
                    Weekday.MONDAY -> getString(R.string.scheduler_day_monday)
                    Weekday.TUESDAY -> getString(R.string.scheduler_day_tuesday)
                    Weekday.WEDNESDAY -> getString(R.string.scheduler_day_wednesday)
                    Weekday.THURSDAY -> getString(R.string.scheduler_day_thursday)
                    Weekday.FRIDAY -> getString(R.string.scheduler_day_friday)
                    Weekday.SATURDAY -> getString(R.string.scheduler_day_saturday)
                }
            }
        card.cardContainer.background = safeContext.getDrawable(
            if (isEnabled) R.drawable.scheduler_card_top_bg else R.drawable.scheduler_card_single_bg,
        )
        card.enabledIndicator.isVisible = isEnabled
        // Disabled schedules are drawn at 45% opacity in both content areas.
        val alpha = if (isEnabled) 1f else 0.45f
        card.primaryContent.alpha = alpha
        card.secondaryContent.alpha = alpha
        // The old listener is removed before the checked state is set, so restoring the state
        // while binding does not count as a user toggle and re-save.
        card.enableSwitch.setOnCheckedChangeListener(null)
        card.enableSwitch.isChecked = isEnabled
        card.enableSwitch.setOnCheckedChangeListener { _, checked ->
            val index = schedules.indexOf(schedule)
            if (index >= 0) {
                // The list item is replaced with a copy rather than changed in place, and
                // re-rendering rebinds each card with the new value.
                schedules[index] = schedule.copy(enabled = checked)
            }
            SchedulerStorage.saveItems(safeContext, schedules)
            SchedulerWorkScheduler.reschedule(safeContext, schedules)
            renderScheduleList()
        }
        card.editBtn.setOnClickListener(SafeClickListener {
            showEditor(schedule)
        })
        card.deleteBtn.setOnClickListener(SafeClickListener {
            // Removes the first entry equal to the bound schedule, then persists the change and
            // re-renders.
            schedules.remove(schedule)
            SchedulerStorage.saveItems(safeContext, schedules)
            SchedulerWorkScheduler.reschedule(safeContext, schedules)
            renderScheduleList()
        })
    }

    fun showEditor(schedule: ScheduleItem?) {
        val calendar = Calendar.getInstance()
        // Editing copies every field from the existing schedule, including id and createdAt, so
        // saving replaces that entry and keeps its place in the sorted list.
        val draft = if (schedule != null) {
            ScheduleDraft(
                id = schedule.id,
                createdAt = schedule.createdAt,
                hour = schedule.hour,
                minute = schedule.minute,
                name = schedule.name,
                repeatMode = schedule.repeatType,
                deleteAction = schedule.deleteAction,
                days = schedule.days,
                categories = schedule.categories,
            )
        } else {
            // A new draft has no id, which makes saveSchedule create one; its time is the current
            // hour (0–23) and minute.
            ScheduleDraft(
                id = null,
                createdAt = System.currentTimeMillis(),
                hour = calendar.get(Calendar.HOUR_OF_DAY),
                minute = calendar.get(Calendar.MINUTE),
                name = getString(R.string.scheduler_default_name),
                repeatMode = RepeatMode.ONCE,
                deleteAction = DeleteAction.MoveToTrash,
                days = emptySet(),
            )
        }
        // Set before withBinding, so the draft exists even if the editor cannot be shown.
        draftSchedule = draft

        withBinding {
            dialogOverlay.isVisible = true
            dialogContentContainer.removeAllViews()

            // Inflated straight into the dialog container; removeAllViews above ensures only one
            // editor is present.
            val editor = ScheduleEditorBinding.inflate(layoutInflater, dialogContentContainer, true)
            editorBinding = editor
            footerBinding = null

            // Two-digit padding, so hour 9 is shown as "09".
            editor.hourInput.setText(String.format(Locale.US, "%02d", draft.hour))
            editor.minuteInput.setText(String.format(Locale.US, "%02d", draft.minute))
            editor.nameInput.setText(draft.name)

            editor.cancelBtn.setOnClickListener(SafeClickListener { hideEditor() })
            editor.onceOption.setOnClickListener(SafeClickListener { setRepeatType(RepeatMode.ONCE) })
            editor.dailyOption.setOnClickListener(SafeClickListener { setRepeatType(RepeatMode.DAILY) })
            editor.weeklyOption.setOnClickListener(SafeClickListener { setRepeatType(RepeatMode.WEEKLY) })
            editor.monthlyOption.setOnClickListener(SafeClickListener { setRepeatType(RepeatMode.MONTHLY) })
            editor.addToTrashOption.setOnClickListener(SafeClickListener {
                draftSchedule = draftSchedule?.copy(deleteAction = DeleteAction.MoveToTrash)
                updateDeleteChoice(DeleteAction.MoveToTrash)
            })
            editor.deletePermanentlyOption.setOnClickListener(SafeClickListener {
                draftSchedule = draftSchedule?.copy(deleteAction = DeleteAction.DeletePermanently)
                updateDeleteChoice(DeleteAction.DeletePermanently)
            })
            // Save applies the edited time and name, then swaps the editor for the category
            // footer, whose own save button stores the schedule.
            editor.saveBtn.setOnClickListener(SafeClickListener { FragmentActionThunk(this@Scheduler, 5).invoke() })

            // Highlights the draft's current choices when the editor opens, before the user taps
            // anything.
            updateRepeatChoice(draft.repeatMode)
            updateDeleteChoice(draft.deleteAction)

            applyThemeTint(editor.root)
        }
    }

    /**
     * The footer's save: stores the draft as an enabled schedule, reschedules the work and closes
     * the editor.
     */
    fun saveSchedule() {
        // A null draft, for example after hideEditor, makes the save do nothing.
        draftSchedule?.let { current ->
            val saved = ScheduleItem(
                id = current.id ?: UUID.randomUUID().toString(),
                createdAt = current.createdAt,
                hour = current.hour,
                minute = current.minute,
                name = current.name,
                repeatType = current.repeatMode,
                deleteAction = current.deleteAction,
                days = current.days,
                categories = current.categories,
                enabled = true,
            )
            schedules.removeAll { it.id == saved.id }
            schedules.add(saved)
            SchedulerStorage.saveItems(safeContext, schedules)
            SchedulerWorkScheduler.reschedule(safeContext, schedules)
            // The editor closes after the draft has been copied into saved, so clearing
            // draftSchedule here does not affect the item being stored.
            hideEditor()
            renderScheduleList()
        }
    }

    fun hideEditor() {
        // References are cleared before withBinding, so they are dropped even if the view update
        // is skipped.
        editorBinding = null
        footerBinding = null
        draftSchedule = null

        withBinding {
            dialogContentContainer.removeAllViews()
            dialogOverlay.isVisible = false
        }
    }

    fun updateHintVisibility() {
        val footer = footerBinding ?: return
        // The hint is shown only while a draft exists and has no categories. With no draft it is hidden.
        footer.dayHint.isVisible = draftSchedule?.categories?.isEmpty() == true
    }

    private fun setRepeatType(repeat: RepeatMode) {
        // With no open draft the copy gives null, but the buttons are still updated;
        // updateRepeatChoice itself does nothing when the editor is gone.
        draftSchedule = draftSchedule?.copy(repeatMode = repeat)
        updateRepeatChoice(repeat)
    }

    private fun updateRepeatChoice(repeat: RepeatMode) {
        // Exactly one of the four options is marked selected, the one equal to repeat.
        editorBinding?.let { editor ->
            updateChoiceButton(
                contentView = repeat == RepeatMode.ONCE,
                icon = editor.onceIcon,
                label = editor.onceLabel,
            )
            updateChoiceButton(
                contentView = repeat == RepeatMode.DAILY,
                icon = editor.dailyIcon,
                label = editor.dailyLabel,
            )
            updateChoiceButton(
                contentView = repeat == RepeatMode.WEEKLY,
                icon = editor.weeklyIcon,
                label = editor.weeklyLabel,
            )
            updateChoiceButton(
                contentView = repeat == RepeatMode.MONTHLY,
                icon = editor.monthlyIcon,
                label = editor.monthlyLabel,
            )
        }
    }

    fun updateDeleteChoice(action: DeleteAction) {
        // One of the two delete options is highlighted, chosen by comparing action with each.
        editorBinding?.let { editor ->
            updateChoiceButton(
                contentView = action == DeleteAction.MoveToTrash,
                icon = editor.addToTrashIcon,
                label = editor.addToTrashLabel,
            )
            updateChoiceButton(
                contentView = action == DeleteAction.DeletePermanently,
                icon = editor.deletePermanentlyIcon,
                label = editor.deletePermanentlyLabel,
            )
        }
    }

    private fun updateChoiceButton(
        contentView: Boolean,
        icon: ImageView,
        label: TextView,
    ) {
        // contentView picks both the selected radio icon and white label text, or the unselected
        // icon and the non-active tab color.
        icon.setImageResource(
            if (contentView) R.drawable.settings_radio_btn_selected
            else R.drawable.settings_radio_btn_not_selected,
        )
        label.setTextColor(
            safeContext.getColor(
                if (contentView) R.color.white else R.color.color_tabbar_content_non_active,
            ),
        )
    }

    fun bindSwitch(
        switchView: SwitchCompat,
        isChecked: Boolean,
        day: ScheduleCategory,
    ) {
        // Detach the listener first so restoring the checked state does not add or remove a category
        // in the draft.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = isChecked
        // Checking adds day to the draft's categories and unchecking removes it; removing the last
        // one makes updateHintVisibility show the hint.
        switchView.setOnCheckedChangeListener { _, checked ->
            draftSchedule?.let { draft ->
                draftSchedule = draft.copy(categories = if (checked) draft.categories + day else draft.categories - day)
            }
            updateHintVisibility()
        }
    }

    private class WeekdayOrderComparator : Comparator<Weekday> {
        override fun compare(o1: Weekday, o2: Weekday): Int {
            // Compares enum ordinals, which gives the same order as the order in which the Weekday
            // values are declared.
            return compareValues(o1.ordinal, o2.ordinal)
        }
    }

    companion object {
        const val STABILITY = 0
        const val DEFAULT_VALUE = 0
    }
}
