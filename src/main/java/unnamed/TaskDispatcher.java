/*
 * Function0 that runs one of five actions chosen by kind on a target whose type must match, or the
 * cast throws ClassCastException. The actions are deleting selected empty folders, getting a value
 * from a services registry, closing an onboarding setup step, opening video compression, and
 * calling a static helper on yads.ji for any other kind. The UI branches return Unit, and the rest
 * return whatever their delegate returns.
 */
package unnamed;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDispatcher implements Function0<Object> {
    /**
     * Selects the branch: 0 to 3 have their own cases, and every other value, negatives included,
     * takes the default.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object receiver = this.target;
        switch (i) {
            case 0: {
                EmptyFoldersFragment fragment = (EmptyFoldersFragment) receiver;
                int initialValue = EmptyFoldersFragment.INITIAL_VALUE;
                fragment.updateButtons(false);
                com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel viewModel = fragment.viewModel;
                // The view model must be set before this runs; otherwise
                // UninitializedPropertyAccessException is thrown.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Object selectedCount = viewModel.getSelectedCountLive().getValue();
                FoldersAdapter adapter = fragment.getAdapter();
                // Equal counts mean every listed folder is selected, so clean_all is logged; for
                // example, 5 selected of 5 items. Otherwise delete is logged. With no adapter the
                // comparison is against null, so delete is logged unless the selected count is
                // also null.
                if (Intrinsics.areEqual(selectedCount, adapter != null ? Integer.valueOf(adapter.getItems().size()) : null)) {
                    AnalyticsTracker.Companion.getInstance().logEvent("emptyfolders_btn_clean_all");
                } else {
                    AnalyticsTracker.Companion.getInstance().logEvent("emptyfolders_btn_delete");
                }
                fragment.runAction(R.raw.cleaner_action_delete, false);
                return Unit.INSTANCE;
            }
            case 1:
                return ServiceProvider.v1((ServicesRegistry) receiver);
            case 2: {
                StartingSetupFragment fragment = (StartingSetupFragment) receiver;
                StartingSetupFragment.Companion companion = StartingSetupFragment.Companion;
                // The event name embeds the current step; for example, step 2 gives
                // onboard_setup2_btn_x.
                AnalyticsTracker.Companion.getInstance().logEvent("onboard_setup" + fragment.getSetupStep() + "_btn_x");
                StartingSetupViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                NavigationViewModel.popToStart(viewModel);
                return Unit.INSTANCE;
            }
            case 3: {
                VideoCompressionFragment fragment = (VideoCompressionFragment) receiver;
                fragment.setHasCompressionResult(false);
                ToolCategory category = null;
                Object parsedCategory = null;
                // category_id is used only when it is a String that names a ToolCategory constant.
                // A valueOf failure is caught and leaves the category null, so an unknown name
                // falls back to opening without params.
                Object rawCategory = fragment.params.get("category_id");
                String categoryName = rawCategory instanceof String ? (String) rawCategory : null;
                if (categoryName != null) {
                    Object outcome;
                    try {
                        outcome = ToolCategory.valueOf(categoryName);
                    } catch (Throwable e) {
                        outcome = ResultKt.createFailure(e);
                    }
                    if (!(outcome instanceof Result.Failure)) {
                        parsedCategory = outcome;
                    }
                    category = (ToolCategory) parsedCategory;
                    parsedCategory = category;
                }
                // With a category, the screen opens as a step of that category's stepper with
                // three params. Otherwise it opens with an empty map, and the other constructor
                // arguments are the same.
                if (parsedCategory != null) {
                    ScreenType screen = ScreenType.VIDEO_COMPRESSION;
                    MainActivity activity = fragment.getMainActivity();
                    String name = category.name();
                    kotlin.Pair[] pairs = new kotlin.Pair[]{new kotlin.Pair<>("category_id", name), new kotlin.Pair<>("category_step_id", "VIDEO_COMPRESSION"), new kotlin.Pair<>("category_stepper_active", Boolean.TRUE),
                    };
                    Map map = MapsKt.mapOf(pairs);
                    new FunctionStarter(screen, activity, null, false, map, true, true).startFunction();
                } else {
                    ScreenType screen = ScreenType.VIDEO_COMPRESSION;
                    MainActivity activity = fragment.getMainActivity();
                    new FunctionStarter(screen, activity, null, false, MapsKt.emptyMap(), true, true).startFunction();
                }
                return Unit.INSTANCE;
            }
            default:
                return yads.ji.a((yads.ji) receiver);
        }
    }
}
