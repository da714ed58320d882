/*
 * Bundles nine UI and service actions behind one Function0. The constructor's kind selects the
 * action, and invoke casts the stored target to the type that action needs. Most branches forward
 * to one method and return Unit, while case 2 exits the activity only while the exit dialog is
 * showing. Case 5 carries most of the logic. It reads hour, minute and name from the schedule
 * editor, clamps or defaults them, and stores a new draft on the scheduler. It then replaces the
 * editor with the category footer when the fragment's binding, view and view lifecycle allow;
 * otherwise it logs and reports an analytics event saying why it skipped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import androidx.lifecycle.Lifecycle;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Set;

import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsViewModel;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class FragmentActionThunk implements Function0 {
    /**
     * Branch selector for invoke. Values 0 to 7 are matched explicitly, and anything else,
     * negatives included, falls to the default branch, which expects a yads.nx2 target.
     */
    public final int kind;
    public final Object target;

    public FragmentActionThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((BigFilesFragment) target).onNextClicked();
                return Unit.INSTANCE;
            case 1:
                ((HomeFragment) target).submitHomeState();
                return Unit.INSTANCE;
            case 2: {
                MainActivity activity = (MainActivity) target;
                ActivityMainBinding b = activity.binding;
                // The binding is unset until the activity assigns it. The Intrinsics call throws
                // UninitializedPropertyAccessException, so the following throw is never reached
                // and only closes the path for Java's flow rules.
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This action exits only while the exit-without-scan dialog is visible; in any
                // other state it does nothing. prepareExit runs before finishAffinity so its work
                // happens while the activity is still alive.
                if (b.exitWithoutScanDialog.root.getVisibility() == View.VISIBLE) {
                    activity.prepareExit();
                    activity.finishAffinity();
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            }
            case 3:
                ((MemoryAnalysisFragment) target).reload(true);
                return Unit.INSTANCE;
            case 4: {
                MutableSharedFlow<Unit> events = ((DangerousAppsViewModel) target).getQueueFinished();
                Unit unit = Unit.INSTANCE;
                // The boolean result of tryEmit is ignored, so an event that cannot be emitted
                // without suspending is dropped without notice.
                events.tryEmit(unit);
                return unit;
            }
            case 5: {
                // Applies the edited time and name, then swaps the editor for the category footer.
                Scheduler scheduler = (Scheduler) target;
                // With no editor binding or no draft schedule, the whole case does nothing and
                // returns Unit, so a second call after the editor has been swapped out is
                // harmless.
                ScheduleEditorBinding editor = scheduler.editorBinding;
                // Each handled path inside, whether success, failure or destroyed lifecycle,
                // breaks out of this block. The generic skip report at the end therefore runs only
                // when the binding is null or the fragment has no view.
                withBinding:
                {
                    if (editor != null) {
                        ScheduleDraft draft = scheduler.draftSchedule;
                        if (draft != null) {
                            Editable hourText = editor.hourInput.getText();
                            String hourString;
                            if (hourText != null) {
                                hourString = hourText.toString();
                            } else {
                                hourString = null;
                            }

                            String name = "";
                            // An empty or non-numeric field makes toIntOrNull return null, and the
                            // draft's existing hour is kept. For example, "25" becomes 23, "-3"
                            // becomes 0, and "abc" leaves draft.hour unchanged.
                            Integer hourValue = StringsKt.toIntOrNull(hourString == null ? "" : hourString);
                            int hour;
                            if (hourValue != null) {
                                hour = RangeUtils.coerceIn(hourValue.intValue(), 0, 23);
                            } else {
                                hour = draft.hour;
                            }

                            Editable minuteText = editor.minuteInput.getText();
                            String minuteString;
                            if (minuteText != null) {
                                minuteString = minuteText.toString();
                            } else {
                                minuteString = null;
                            }

                            Integer minuteValue = StringsKt.toIntOrNull(minuteString == null ? "" : minuteString);
                            int minute;
                            if (minuteValue != null) {
                                // Minutes are clamped the same way to 0 to 59, so "75" becomes 59
                                // and an empty field keeps draft.minute.
                                minute = RangeUtils.coerceIn(minuteValue.intValue(), 0, 59);
                            } else {
                                minute = draft.minute;
                            }

                            Editable nameText = editor.nameInput.getText();
                            String rawName;
                            String trimmedName;
                            // The name is trimmed at both ends before use, so " Night " is stored
                            // as "Night".
                            if (nameText != null && (rawName = nameText.toString()) != null) {
                                trimmedName = StringsKt.trim((CharSequence) rawName).toString();
                            } else {
                                trimmedName = null;
                            }

                            if (trimmedName != null) {
                                name = trimmedName;
                            }

                            // An empty or whitespace-only name falls back to the localized default
                            // name string, so the draft never ends up with a blank name.
                            if (StringsKt.isBlank(name)) {
                                name = scheduler.getString(R.string.scheduler_default_name);
                            }

                            // Only hour, minute and name change. Id, creation time, repeat mode,
                            // delete action, days and the category set are carried over from the
                            // old draft.
                            ScheduleDraft updated = draft.copy(draft.getId(), draft.getCreatedAt(), hour, minute, name, draft.getRepeatMode(), draft.getDeleteAction(), draft.getDays(), draft.categories);
                            Set<ScheduleCategory> categories = updated.categories;
                            // The new draft is stored before any view work, so the edited values
                            // persist even when the footer swap below is skipped or fails.
                            scheduler.draftSchedule = updated;

                            FragmentSchedulerBinding binding;
                            // If the binding getter throws, the error is logged and reported as
                            // binding_getter_error with the message, type and stack trace. The
                            // binding is then treated as null, which leads to the skip report at
                            // the end.
                            try {
                                binding = scheduler.binding;
                            } catch (Exception error) {
                                ErrorLogger.log(Scheduler.class, "withBinding getter failed in ", "BaseFragment", error);
                                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                                String fragmentName = Scheduler.class.getSimpleName();
                                kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", fragmentName);
                                String message = error.getMessage();
                                String errorMessage = message == null ? "unknown" : message;
                                kotlin.Pair errorPair = new kotlin.Pair<>("error", errorMessage);
                                String errorType = error.getClass().getSimpleName();
                                kotlin.Pair errorTypePair = new kotlin.Pair<>("error_type", errorType);
                                String stackTrace = Log.getStackTraceString(error);
                                kotlin.Pair stackTracePair = new kotlin.Pair<>("stackTrace", stackTrace);
                                tracker.logEvent("binding_getter_error",
                                        MapsKt.mapOf(fragmentPair, errorPair, errorTypePair, stackTracePair));
                                binding = null;
                            }

                            // View presence is sampled once here and reused both for the decision
                            // and for the view_null field in every report.
                            boolean viewPresent = scheduler.getView() != null;

                            if (binding != null) {
                                FrameLayout container = binding.dialogContentContainer;
                                if (viewPresent) {
                                    // If reading the view lifecycle throws, the state stays null
                                    // and is handled like a destroyed lifecycle.
                                    Lifecycle.State lifecycleState = null;
                                    try {
                                        lifecycleState = scheduler.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                    } catch (Exception ignored) {
                                    }

                                    // Any state other than DESTROYED lets the swap proceed,
                                    // including INITIALIZED and CREATED.
                                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                                        try {
                                            binding.dialogOverlay.setVisibility(View.VISIBLE);
                                            // The container is emptied first so the editor's views
                                            // are removed before the footer is inflated into it.
                                            container.removeAllViews();
                                            ScheduleFooterBinding footer = ScheduleFooterBinding.inflate(scheduler.getLayoutInflater(), container);
                                            scheduler.footerBinding = footer;
                                            // Clearing the editor binding makes later kind-5
                                            // invocations stop at the null check above instead of
                                            // reading inputs that are no longer shown.
                                            scheduler.editorBinding = null;
                                            footer.saveButton.setOnClickListener(
                                                    new SafeClickListener(new DeferredBindingAction(scheduler, 4)));
                                            SwitchCompat junkSwitch = footer.junkSwitch;
                                            ScheduleCategory junk = ScheduleCategory.JUNK;
                                            // Each of the five switches starts checked only if the
                                            // draft's category set contains its category;
                                            // bindSwitch receives the switch, that initial state
                                            // and the category.
                                            scheduler.bindSwitch(junkSwitch, categories.contains(junk), junk);
                                            SwitchCompat systemSwitch = footer.systemSwitch;
                                            ScheduleCategory system = ScheduleCategory.SYSTEM;
                                            scheduler.bindSwitch(systemSwitch, categories.contains(system), system);
                                            SwitchCompat emptyFoldersSwitch = footer.emptyFoldersSwitch;
                                            ScheduleCategory emptyFolders = ScheduleCategory.EMPTY_FOLDERS;
                                            scheduler.bindSwitch(emptyFoldersSwitch, categories.contains(emptyFolders), emptyFolders);
                                            SwitchCompat screenshotsSwitch = footer.screenshotsSwitch;
                                            ScheduleCategory screenshots = ScheduleCategory.SCREENSHOTS;
                                            scheduler.bindSwitch(screenshotsSwitch, categories.contains(screenshots), screenshots);
                                            SwitchCompat bigFilesSwitch = footer.bigFilesSwitch;
                                            ScheduleCategory bigFiles = ScheduleCategory.BIG_FILES;
                                            scheduler.bindSwitch(bigFilesSwitch, categories.contains(bigFiles), bigFiles);
                                            footer.dismissButton.setOnClickListener(
                                                    new SafeClickListener(new ClickAction(scheduler, 0)));
                                            // Hint visibility is updated only after all five
                                            // switches are bound.
                                            scheduler.updateHintVisibility();
                                            LinearLayout rootLayout = footer.rootLayout;
                                            BaseFragment2.applyThemeTint(scheduler, rootLayout, null);
                                            // Leaving the block here skips the generic skip report
                                            // below.
                                            break withBinding;
                                        } catch (Exception error) {
                                            // An exception at any point of the swap is reported as
                                            // binding_block_error. Steps that ran before it, such
                                            // as showing the overlay or clearing the container,
                                            // are not undone.
                                            ErrorLogger.log(Scheduler.class, "withBinding ERROR in ", "BaseFragment", error);
                                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                                            String fragmentName = Scheduler.class.getSimpleName();
                                            kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", fragmentName);
                                            String message = error.getMessage();
                                            String errorMessage = message == null ? "unknown" : message;
                                            kotlin.Pair errorPair = new kotlin.Pair<>("error", errorMessage);
                                            String errorType = error.getClass().getSimpleName();
                                            kotlin.Pair errorTypePair = new kotlin.Pair<>("error_type", errorType);
                                            String stackTrace = Log.getStackTraceString(error);
                                            kotlin.Pair stackTracePair = new kotlin.Pair<>("stackTrace", stackTrace);
                                            tracker.logEvent("binding_block_error",
                                                    MapsKt.mapOf(fragmentPair, errorPair, errorTypePair, stackTracePair));
                                            break withBinding;
                                        }
                                    }

                                    // Reached when the lifecycle state is null or DESTROYED.
                                    // binding_null is reported as "false" because the binding is
                                    // known to be present on this path.
                                    WarningLogger.log(Scheduler.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                                    String fragmentName = Scheduler.class.getSimpleName();
                                    kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", fragmentName);
                                    kotlin.Pair bindingNullPair = new kotlin.Pair<>("binding_null", "false");
                                    kotlin.Pair viewNullPair = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                                    String stateName;
                                    // UNAVAILABLE is reported when the lifecycle state could not
                                    // be read.
                                    if (lifecycleState == null || (stateName = lifecycleState.name()) == null) {
                                        stateName = "UNAVAILABLE";
                                    }
                                    tracker.logEvent("binding_update_skipped",
                                            MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair,
                                                    new kotlin.Pair<>("lifecycle_state", stateName)));
                                    break withBinding;
                                }
                            }

                            // Reached when the binding is null, either returned null or replaced
                            // by null after a getter failure, or when the fragment has no view.
                            boolean bindingPresent = binding != null;
                            String skippedName = Scheduler.class.getSimpleName();
                            WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", skippedName, "BaseFragment");
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            String fragmentName = Scheduler.class.getSimpleName();
                            kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", fragmentName);
                            kotlin.Pair bindingNullPair = new kotlin.Pair<>("binding_null", String.valueOf(binding == null));
                            kotlin.Pair viewNullPair = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                            String stateName;
                            // The lifecycle_state field is NO_VIEW when the fragment has no view.
                            // Otherwise it is the current state's name, or UNAVAILABLE if reading
                            // it throws.
                            if (viewPresent) {
                                stateName = "UNAVAILABLE";
                                try {
                                    stateName = scheduler.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                } catch (Exception ignored) {
                                }
                            } else {
                                stateName = "NO_VIEW";
                            }
                            tracker.logEvent("binding_update_skipped",
                                    MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair,
                                            new kotlin.Pair<>("lifecycle_state", stateName)));
                        }
                    }
                }

                // Every kind-5 path, including the early no-editor and no-draft exits, returns
                // Unit.
                return Unit.INSTANCE;
            }
            // Kinds 6, 7 and the default forward the target to a static helper and return its
            // result unchanged.
            case 6:
                return ServiceProvider.J1((ServicesRegistry) target);
            case 7:
                return yads.m83.h2((yads.m83) target);
            default:
                return yads.nx2.w((yads.nx2) target);
        }
    }
}
