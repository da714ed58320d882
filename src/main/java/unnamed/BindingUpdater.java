/*
 * Handles a value pushed to a one-argument callback, with the branch chosen by the kind stored at
 * construction. Kind 0 takes the list of installed apps for the apps-manager screen: on the first
 * call it builds the list adapter and tries to attach it to the RecyclerView, and on every call it
 * submits the list to the adapter. Binding and lifecycle problems are caught, written to the error
 * or warning log and sent as analytics events rather than thrown. Any other kind passes the owner
 * and the value to an outside helper.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import java.util.List;
import java.util.Objects;

public final class BindingUpdater implements dl3 {

    /**
     * Chooses the branch in invoke; kind 0 needs an AppsManagerFragment owner and a List value.
     */
    public final int kind;
    public final Object owner;

    public BindingUpdater(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object switchVal) {
        int kind = this.kind;
        Object owner = this.owner;

  	switch (kind) {
            case 0: {
                AppsManagerFragment fragment = (AppsManagerFragment) owner;
                List allApps = (List) switchVal;

                // The adapter is built, and attachment tried, only while the fragment has none;
                // once it exists, later calls skip this whole block and only submit items, so an
                // attachment skipped here is not tried again by this method.
                if (fragment.getAdapter() == null) {
                    // requireNonNull makes a null list throw here, before any adapter is created.
                    fragment.setAdapter(new CleanupStats(
                        fragment.getSafeContext(),
                        Objects.requireNonNull(allApps),
                        new LabelMapper(fragment, 0),
                        new ItemCheckedCallback(fragment, 0),
                        new ItemClickCallback(fragment, 0),
                        new ItemRemovedCallback(fragment, 0)
                    ));

                    FragmentBinding binding = null;
                    boolean isViewCreated;

                    // A failing binding getter is logged and reported, and binding stays null, so
                    // the code goes to the skip branch below and reports binding_null as true.
                    try {
                        binding = fragment.getBinding();
                    } catch (Exception e) {
                        ErrorLogger.log(
                            AppsManagerFragment.class,
                            "withBinding getter failed in ",
                            "BaseFragment",
                            e
                        );

                        AnalyticsTracker.Companion.getInstance().logEvent(
                            "binding_getter_error",
                            n65.h(
                                new o66<>("fragment", AppsManagerFragment.class.getSimpleName()),
                                new o66<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                new o66<>("error_type", e.getClass().getSimpleName()),
                                new o66<>("stackTrace", Log.getStackTraceString(e))
                            )
                        );
                    }

                    // Attaching needs both a binding and a view; a binding can exist after the
                    // view is gone.
                    isViewCreated = fragment.getView() != null;

                    if (binding != null && isViewCreated) {
                        Lifecycle.State state = null;

                        // If the view lifecycle owner cannot be read, state stays null, and that
                        // case is handled like DESTROYED below.
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception ex) {
                            // state stays null when the view lifecycle is unavailable
                        }

                        // Any state except DESTROYED counts as live, so the adapter is attached
                        // even in early states such as INITIALIZED.
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            try {
                                // A failure while attaching is logged and reported but not
                                // rethrown, so items are still submitted further down.
                                binding.recyclerView.setAdapter(fragment.getAdapter());
                            } catch (Exception e) {
                                ErrorLogger.log(
                                    AppsManagerFragment.class,
                                    "withBinding ERROR in ",
                                    "BaseFragment",
                                    e
                                );

                                AnalyticsTracker.Companion.getInstance().logEvent(
                                    "binding_block_error",
                                    n65.h(
                                        new o66<>("fragment", AppsManagerFragment.class.getSimpleName()),
                                        new o66<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                        new o66<>("error_type", e.getClass().getSimpleName()),
                                        new o66<>("stackTrace", Log.getStackTraceString(e))
                                    )
                                );
                            }
                        } else {
                            // This branch runs both for a DESTROYED state and for a state that
                            // could not be read; binding and view are known to be present here, so
                            // binding_null and view_null are both sent as false.
                            WarningLogger.log(
                                AppsManagerFragment.class,
                                "withBinding skipped (lifecycle destroyed) in ",
                                "BaseFragment"
                            );

                            AnalyticsTracker.Companion.getInstance().logEvent(
                                "binding_update_skipped",
                                n65.h(
                                    new o66<>("fragment", AppsManagerFragment.class.getSimpleName()),
                                    new o66<>("binding_null", "false"),
                                    new o66<>("view_null", String.valueOf(!isViewCreated)),
                                    new o66<>("lifecycle_state", state != null ? state.name() : "UNAVAILABLE")
                                )
                            );
                        }

                    } else {
                        WarningLogger.log(
                            "withBinding skipped (binding=" + (binding != null) +
                            ", viewPresent=" + isViewCreated + ") in ",
                            AppsManagerFragment.class.getSimpleName(),
                            "BaseFragment"
                        );

                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        String lifecycleState;
                        // The lifecycle state is only looked up when a view exists; for example a
                        // null binding with a live view reports the real state name such as
                        // RESUMED, and a missing view reports NO_VIEW.
                        if (isViewCreated) {
                            lifecycleState = "UNAVAILABLE";
                            try {
                                lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception e) {
                                // keep "UNAVAILABLE" when the view lifecycle cannot be read
                            }
                        } else {
                            lifecycleState = "NO_VIEW";
                        }

                        tracker.logEvent(
                            "binding_update_skipped",
                            n65.h(
                                new o66<>("fragment", AppsManagerFragment.class.getSimpleName()),
                                new o66<>("binding_null", String.valueOf(binding == null)),
                                new o66<>("view_null", String.valueOf(!isViewCreated)),
                                new o66<>("lifecycle_state", lifecycleState)
                            )
                        );
                    }
                }

                // Items are submitted whenever an adapter exists, even if attaching it was
                // skipped, so the adapter always holds the latest list.
                BaseListAdapter adapter = fragment.getAdapter();
                if (adapter != null) {
                    allApps.getClass();
                    adapter.submitItems(allApps);
                }

                return gy8.a;
            }

            default:
                // Any other kind passes the owner as nx2 and the value as mo2 to nx2.a.
                return yads.nx2.a((yads.nx2) owner, (yads.mo2) switchVal);
        }
    }
}
