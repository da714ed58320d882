/*
 * A no-argument task that runs one of eight actions on the captured object, chosen by caseId.
 * Cases 0 to 4 return gy8.a, and cases 5, 6 and default return what their helper returns. Cases 0
 * and 2 go through a fragment's view model, either to go back or to navigate to the root target.
 * Case 1 handles a back press on a list screen by forwarding it, leaving the screen, or tearing
 * down selection mode. Cases 3 and 4 invoke the captured object, and the rest pass it to static
 * helpers in yads.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class MultiCaseTask implements bl3 {
    /**
     * Selects the branch in invoke; it must match the runtime type of captured, because each case
     * casts it and a mismatch throws ClassCastException.
     */
    public final int caseId;
    public final Object captured;

    public MultiCaseTask(Object captured, int caseId) {
        this.caseId = caseId;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0: {
                BackNavigationFragment fragment = (BackNavigationFragment) this.captured;
                BaseViewModel viewModel = fragment.viewModel;
                // When viewModel is unset, ld4.i runs with the field name, and if it returns,
                // throw null raises a NullPointerException; the same guard recurs before every
                // later viewModel use.
                if (viewModel == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                viewModel.onBackPressed(fragment);
                return gy8.a;
            }
            case 1: {
                ItemListFragment fragment = (ItemListFragment) this.captured;
                // A fragment that forwards back presses gets the action through onScreenAction,
                // and the screen-mode logic below is skipped.
                if (fragment.forwardsBackPress) {
                    fragment.onScreenAction(ScreenAction.ON_BACK_PRESSED);
                } else {
                    // Mode 1 leaves the screen, mode 2 leaves the selection mode.
                    int mode = fragment.getScreenMode();
                    // Any mode other than 1 or 2 does nothing and falls through to the return.
                    if (mode == 1) {
                        BaseViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ld4.i("viewModel");
                            throw null;
                        }
                        viewModel.onBackPressed(fragment);
                    } else if (mode == 2) {
                        ItemListBinding binding;
                        // The binding getter can throw, so the read is guarded. A failure is
                        // logged and reported as binding_getter_error with the fragment name, the
                        // message (or "unknown"), the exception class and the stack trace. binding
                        // then becomes null, which sends control to the skip path below.
                        try {
                            binding = fragment.binding;
                        } catch (Exception e) {
                            ErrorLogger.log(ItemListFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            String message = e.getMessage();
                            o66[] details = new o66[4];
                            details[0] = new o66<>("fragment", ItemListFragment.class.getSimpleName());
                            details[1] = new o66<>("error", message == null ? "unknown" : message);
                            details[2] = new o66<>("error_type", e.getClass().getSimpleName());
                            details[3] = new o66<>("stackTrace", Log.getStackTraceString(e));
                            tracker.logEvent("binding_getter_error", n65.h(details));
                            binding = null;
                        }
                        boolean viewPresent = fragment.getView() != null;
                        // Keeps UNAVAILABLE unless a lifecycle state can be read; the value is
                        // only reported in the skip events.
                        String lifecycleState = "UNAVAILABLE";
                        // The selection bar is hidden only when a binding exists, the fragment has
                        // a view, and its view lifecycle state can be read and is not DESTROYED.
                        if (binding != null && viewPresent) {
                            nt4.b state = null;
                            try {
                                // Any exception here is swallowed and leaves state null, which
                                // routes to the skipped branch.
                                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception e) {
                            }
                            if (state != null && state != nt4.b.DESTROYED) {
                                try {
                                    // 8 is View.GONE. A failure here is reported as
                                    // binding_block_error and does not stop the cleanup below.
                                    binding.selectionBar.setVisibility(8);
                                } catch (Exception e) {
                                    ErrorLogger.log(ItemListFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                                    String message = e.getMessage();
                                    o66[] details = new o66[4];
                                    details[0] = new o66<>("fragment", ItemListFragment.class.getSimpleName());
                                    details[1] = new o66<>("error", message == null ? "unknown" : message);
                                    details[2] = new o66<>("error_type", e.getClass().getSimpleName());
                                    details[3] = new o66<>("stackTrace", Log.getStackTraceString(e));
                                    tracker.logEvent("binding_block_error", n65.h(details));
                                }
                            } else {
                                WarningLogger.log(ItemListFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                                o66 fragmentEntry = new o66<>("fragment", ItemListFragment.class.getSimpleName());
                                // binding_null is fixed to false because this branch is only
                                // reached with a non-null binding.
                                o66 bindingEntry = new o66<>("binding_null", "false");
                                o66 viewEntry = new o66<>("view_null", String.valueOf(!viewPresent));
                                // A null state leaves UNAVAILABLE in the event, while DESTROYED is
                                // reported by its name.
                                if (state != null) {
                                    String stateName = state.name();
                                    if (stateName != null) {
                                        lifecycleState = stateName;
                                    }
                                }
                                tracker.logEvent("binding_update_skipped",
                                        n65.h(fragmentEntry, bindingEntry, viewEntry, new o66<>("lifecycle_state", lifecycleState)));
                            }
                        } else {
                            String simpleName = ItemListFragment.class.getSimpleName();
                            WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            o66 fragmentEntry = new o66<>("fragment", ItemListFragment.class.getSimpleName());
                            o66 bindingEntry = new o66<>("binding_null", String.valueOf(binding == null));
                            o66 viewEntry = new o66<>("view_null", String.valueOf(!viewPresent));
                            // No view gives NO_VIEW, and a view whose lifecycle read fails keeps
                            // UNAVAILABLE.
                            if (viewPresent) {
                                try {
                                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                } catch (Exception e) {
                                }
                            } else {
                                lifecycleState = "NO_VIEW";
                            }
                            tracker.logEvent("binding_update_skipped",
                                    n65.h(fragmentEntry, bindingEntry, viewEntry, new o66<>("lifecycle_state", lifecycleState)));
                        }
                        // The cleanup from here runs whether or not the bar was hidden: the back
                        // callback is disabled through m(false) when present, selection mode is
                        // turned off, and the view model is reset.
                        mf0 backCallback = fragment.backCallback;
                        if (backCallback != null) {
                            backCallback.m(false);
                        }
                        fragment.setSelectionMode(false);
                        ItemListViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ld4.i("viewModel");
                            throw null;
                        }
                        List items = (List) viewModel.items.d();
                        // Restores visibleItems to the current value of items, or to a new empty
                        // list when that value is null; this happens before refresh, so any use of
                        // visibleItems inside refresh sees the restored list.
                        viewModel.visibleItems = items == null ? new ArrayList<>() : items;
                        viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ld4.i("viewModel");
                            throw null;
                        }
                        viewModel.refresh();
                        viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ld4.i("viewModel");
                            throw null;
                        }
                        // selectionActive is set to false only after the refresh, and then the
                        // fragment is told the selection was cleared.
                        viewModel.selectionActive.g(false);
                        fragment.onSelectionCleared();
                    }
                }
                return gy8.a;
            }
            case 2: {
                // The same unset-viewModel guard as case 0 applies before the request to the root
                // destination is sent.
                BaseViewModel viewModel = ((NavigatingFragment) this.captured).viewModel;
                if (viewModel == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                NavDestination destination = new NavDestination(NavTargets.ROOT);
                viewModel.navigate(new NavigationRequest(destination, true));
                return gy8.a;
            }
            // Cases 3 and 4 run the captured object's own invoke and return gy8.a rather than its
            // result.
            case 3:
                ((DeferredBindingAction) this.captured).invoke();
                return gy8.a;
            case 4:
                ((FileOpsVM) this.captured).invoke();
                return gy8.a;
            // Cases 5, 6 and default return whatever the yads helper gives for the captured
            // object.
            case 5:
                return yads.l96.c((yads.l96) this.captured);
            case 6:
                return yads.m83.l2((yads.m83) this.captured);
            default:
                return yads.ux2.g((yads.ux2) this.captured);
        }
    }
}
