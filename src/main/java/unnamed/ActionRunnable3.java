/*
 * Holds a target object and an integer kind, and when invoked as a no-argument function runs the
 * branch that kind selects, casting the target to the type that branch expects. Kind 0 either
 * calls selectAllContacts on a contacts fragment or, when some duplicate groups are selected,
 * shows the merge selector overlay and wires its cancel and merge buttons, logging to analytics
 * whenever the binding cannot be used. Kind 1 builds a SQLite open helper from a factory's
 * settings, and kind 2 opens a terms page from a paywall screen. Kinds 3, 4 and any other value
 * hand the target to external static helpers, so kind and target must agree or the cast fails.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.Lifecycle;
import kotlin.Pair;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

// Runs one of several deferred actions, chosen by kind.
public final class ActionRunnable3 implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0 to 4, negatives included, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Not checked before use: each branch casts it straight to its own expected type.
     */
    public final Object target;

    public ActionRunnable3(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * Returns Unit for kinds 0 and 2, the new SQLiteOpenHelper for kind 1, and whatever the
     * delegated helper returns for the other kinds.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DuplicateContactsFragment fragment = (DuplicateContactsFragment) this.target;
                int category = fragment.currentCategory;
                // Categories 1 and 4 go to selectAllContacts(true) in the else branch, 2 and 3
                // open the merge selector, and any other category does nothing and returns Unit.
                if (category != 1 && category != 4) {
                    if (category == 2 || category == 3) {
                        DuplicateContactsViewModel duplicateContactsViewModel = fragment.viewModel;
                        // An unset viewModel raises the Kotlin uninitialized-property exception;
                        // the throw null after it is never reached.
                        if (duplicateContactsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Keeps only groups whose selected flag is set; for example, five groups
                        // with two selected leave selectedContacts holding those two in their
                        // original order.
                        Iterable<ContactsListModel> groups = (Iterable) duplicateContactsViewModel.getDuplicateGroups();
                        ArrayList selectedContacts = new ArrayList();
                        for (Object element : groups) {
                            if (((ContactsListModel) element).selected) {
                                selectedContacts.add(element);
                            }
                        }
                        // Its mode is passed to the binder, and the same instance is handed to the
                        // merge callback.
                        MergeSelectorDialog dialog = new MergeSelectorDialog();
                        final int selectedCount = selectedContacts.size();
                        // With nothing selected, no overlay is shown and nothing is logged; the
                        // branch simply returns Unit.
                        if (!selectedContacts.isEmpty()) {
                            MainActivity mainActivity = fragment.getMainActivity();
                            // A missing host activity skips the overlay, but the binding step
                            // below still runs.
                            if (mainActivity != null) {
                                int dialogId = R.id.mergeSelectorDialog;
                                int state = MainActivity.overlayState;
                                mainActivity.showOverlay(R.id.content, dialogId, 150L, 50L, true);
                            }
                            DuplicateContactsBinding binding;
                            // If reading the binding throws, the failure goes to the error logger
                            // and to analytics as binding_getter_error, and binding falls back to
                            // null so the skipped path below reports it.
                            try {
                                binding = fragment.binding;
                            } catch (Exception e) {
                                ErrorLogger.log(DuplicateContactsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                String message = e.getMessage();
                                analytics.logEvent("binding_getter_error", MapsKt.mapOf(new Pair<>("fragment", DuplicateContactsFragment.class.getSimpleName()), new Pair<>("error", message != null ? message : "unknown"), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))));
                                binding = null;
                            }
                            // Wiring needs both a non-null binding and a present view; either one
                            // missing leads to the skipped report further down.
                            boolean viewPresent = fragment.getView() != null;
                            if (binding != null) {
                                MergeSelectorBinding contacts = binding.contacts;
                                if (viewPresent) {
                                    // Stays null if reading the view lifecycle throws, and a null
                                    // state is then handled like DESTROYED.
                                    Lifecycle.State currentState = null;
                                    try {
                                        currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                    } catch (Exception ignored) {
                                        // the state stays unknown when the view lifecycle is unavailable
                                    }
                                    // Buttons are wired only when the lifecycle state is known and
                                    // not DESTROYED; otherwise the warning and
                                    // binding_update_skipped event below are sent.
                                    if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                                        try {
                                            // The order is: cancel listener, then
                                            // bindMergeSelector with the selection and dialog
                                            // mode, then the merge listener, which gets the same
                                            // dialog, count, binding and list.
                                            contacts.cancelButton.setOnClickListener(new SafeClickListener(new FragmentCallback(fragment, 0)));
                                            DuplicateContactsFragment.bindMergeSelector(selectedCount, binding, fragment, selectedContacts, dialog.mode);
                                            contacts.mergeButton.setOnClickListener(new SafeClickListener(new MergeConfirmCallback(dialog, selectedCount, binding, fragment, selectedContacts)));
                                        } catch (Exception e) {
                                            // Any exception during wiring is logged and sent as
                                            // binding_block_error, and the branch still returns
                                            // Unit; listeners set before the failure stay
                                            // attached.
                                            ErrorLogger.log(DuplicateContactsFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                            String simpleName = DuplicateContactsFragment.class.getSimpleName();
                                            String message = e.getMessage();
                                            Pair[] pairs = new Pair[4];
                                            pairs[0] = new Pair<>("fragment", simpleName);
                                            pairs[1] = new Pair<>("error", message != null ? message : "unknown");
                                            pairs[2] = new Pair<>("error_type", e.getClass().getSimpleName());
                                            pairs[3] = new Pair<>("stackTrace", Log.getStackTraceString(e));
                                            analytics.logEvent("binding_block_error", MapsKt.mapOf(pairs));
                                        }
                                        return Unit.INSTANCE;
                                    }
                                    WarningLogger.log(DuplicateContactsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                    String simpleName = DuplicateContactsFragment.class.getSimpleName();
                                    Pair[] pairs = new Pair[4];
                                    pairs[0] = new Pair<>("fragment", simpleName);
                                    // Always false here, because this branch is reached only with
                                    // a non-null binding.
                                    pairs[1] = new Pair<>("binding_null", "false");
                                    pairs[2] = new Pair<>("view_null", String.valueOf(!viewPresent));
                                    pairs[3] = new Pair<>("lifecycle_state", currentState != null ? currentState.name() : "UNAVAILABLE");
                                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(pairs));
                                    return Unit.INSTANCE;
                                }
                            }
                            // Reached when binding is null or the fragment has no view; the event
                            // records which of these held, plus the lifecycle state.
                            WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewPresent + ") in ", DuplicateContactsFragment.class.getSimpleName(), "BaseFragment");
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            String simpleName = DuplicateContactsFragment.class.getSimpleName();
                            Pair[] pairs = new Pair[4];
                            pairs[0] = new Pair<>("fragment", simpleName);
                            pairs[1] = new Pair<>("binding_null", String.valueOf(binding == null));
                            pairs[2] = new Pair<>("view_null", String.valueOf(!viewPresent));
                            String lifecycleState;
                            // The state is read only when a view exists; NO_VIEW marks a missing
                            // view and UNAVAILABLE a read that threw.
                            if (viewPresent) {
                                lifecycleState = "UNAVAILABLE";
                                try {
                                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                } catch (Exception ignored) {
                                    // keeps "UNAVAILABLE" when the view lifecycle cannot be read
                                }
                            } else {
                                lifecycleState = "NO_VIEW";
                            }
                            pairs[3] = new Pair<>("lifecycle_state", lifecycleState);
                            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(pairs));
                        }
                    }
                } else {
                    fragment.selectAllContacts(true);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Both paths build a DatabaseHelper with the factory's context, config and
                // foreign-key setting, and apply the write-ahead-logging flag before returning it.
                DatabaseHelperFactory factory = (DatabaseHelperFactory) this.target;
                String str = factory.databaseName;
                // A null name or a false noBackup uses the name as given; only a named database
                // with noBackup set is moved, so a name such as x.db becomes an absolute path
                // inside getNoBackupFilesDir().
                if (str == null || !factory.noBackup) {
                    SQLiteOpenHelper databaseHelper = new DatabaseHelperFactory.DatabaseHelper(factory.context, factory.databaseName, new DatabaseHelperFactory.DatabaseCallback(), factory.config, factory.enableForeignKeys);
                    databaseHelper.setWriteAheadLoggingEnabled(factory.writeAheadLogging);
                    return databaseHelper;
                }
                File file = factory.context.getNoBackupFilesDir();
                SQLiteOpenHelper databaseHelper2 = new DatabaseHelperFactory.DatabaseHelper(factory.context, new File(Objects.requireNonNull(file), str).getAbsolutePath(), new DatabaseHelperFactory.DatabaseCallback(), factory.config, factory.enableForeignKeys);
                databaseHelper2.setWriteAheadLoggingEnabled(factory.writeAheadLogging);
                return databaseHelper2;
            }
            case 2: {
                WeekYearPaywallFragment paywallFragment = (WeekYearPaywallFragment) this.target;
                // The tos event is logged before the launch attempt, so it is recorded even when
                // opening the page fails.
                paywallFragment.getViewModel().logEvent("tos");
                Context context = paywallFragment.getSafeContext();
                try {
                    Uri uri = Uri.parse("https://vendor.example/terms.html");
                    // Uses a VIEW intent; any exception, such as no activity being able to handle
                    // it, is caught below and shown as a toast.
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    String errorMessage = context.getString(R.string.can_t_open_link);
                    // shows the toast at most once every two seconds
                    if (System.currentTimeMillis() - ToastThrottle.lastShownTime > 2000L) {
                        // Example: with the last toast shown at time 0, a failure at 1000 ms shows
                        // nothing, while one at 2500 ms shows the toast and moves lastShownTime to
                        // 2500; the field is static, so the window is shared beyond this instance.
                        Toast.makeText(context, errorMessage, 0).show();
                        ToastThrottle.lastShownTime = System.currentTimeMillis();
                    }
                }
                return Unit.INSTANCE;
            }
            // Kinds 3, 4 and the default pass the target to static helpers and return their result
            // unchanged.
            case 3:
                return ServiceProvider.B1((ServicesRegistry) this.target);
            case 4:
                return yads.ej0.a((yads.ej0) this.target);
            default:
                return yads.vu0.f((yads.vu0) this.target);
        }
    }
}
