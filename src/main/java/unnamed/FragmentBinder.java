/*
 * Binds a UI update to a target chosen by kind, and runs it when a value arrives. Kind 0 writes
 * the freeable-space summary onto a fragment's binding. It guards every step and reports failures
 * and skipped updates to analytics as events. Kind 1 resolves a title string from a context. Any
 * other kind resets the Wi-Fi security screen to its start state. Every branch except kind 1
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentBinder implements InvokableWithArg {
    // selects the target and the binding update run on it
    public final int kind;
    /**
     * The target's required type depends on kind: BaseBindingFragment for 0, Context for 1 and
     * WifiSecurityFragment for every other value.
     */
    public final Object target;

    public FragmentBinder(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        // The default label comes first in source, but it still matches only kinds other than 0
        // and 1, because label order does not affect matching.
        switch (kind) {
            default: {
                // Resets the screen. The start icon, description, hint, start panel and action
                // panel become visible (0). Progress, results, issues, badges and scan status
                // become gone (8). The title and button text are reloaded from resources.
                final Fragment wifiSecurityFragment = (WifiSecurityFragment) target;
                final WifiSecurityBinding wifiSecurityBinding = (WifiSecurityBinding) o;
                final int zero = WifiSecurityFragment.ZERO;
                // Fragment.getString throws IllegalStateException when the fragment is not
                // attached, and nothing in this branch catches it.
                wifiSecurityBinding.titleText.setText((CharSequence) wifiSecurityFragment.getString(R.string.wifi_security_title));
                wifiSecurityBinding.startIcon.setVisibility(0);
                wifiSecurityBinding.startDescription.setVisibility(0);
                wifiSecurityBinding.startHint.setVisibility(0);
                wifiSecurityBinding.progressBar.setVisibility(8);
                wifiSecurityBinding.progressText.setVisibility(8);
                wifiSecurityBinding.resultList.setVisibility(8);
                wifiSecurityBinding.startPanel.setVisibility(0);
                wifiSecurityBinding.issuesHeader.setVisibility(8);
                wifiSecurityBinding.issuesList.setVisibility(8);
                wifiSecurityBinding.safeBadge.setVisibility(8);
                wifiSecurityBinding.dangerBadge.setVisibility(8);
                wifiSecurityBinding.scanStatus.setVisibility(8);
                wifiSecurityBinding.actionPanel.setVisibility(0);
                wifiSecurityBinding.actionButton.setText((CharSequence) wifiSecurityFragment.getString(R.string.cont));
                return UnitValue.INSTANCE;
            }
            case 1: {
                final Context context = (Context) target;
                // kind 1 expects a kotlin.Pair whose first is a LabeledEntry and returns that entry's
                // title string.
                return context.getString(((LabeledEntry) ((kotlin.Pair) o).getFirst()).descriptor.titleRes);
            }
            case 0: {
                final BaseBindingFragment baseBindingFragment = (BaseBindingFragment) target;
                // The argument must be a Long of freeable bytes; it is formatted inside the
                // guarded block further down.
                final Long freeableBytes = (Long) o;
                final int tag = BaseBindingFragment.instanceTag;
                FreeSpaceBinding binding;
                // Any exception while reading the binding is logged and reported as
                // binding_getter_error. The binding is then treated as missing, so the skip path
                // reports binding_null "true".
                try {
                    binding = baseBindingFragment.binding;
                }
                catch (Exception ex) {
                    ErrorLogger.log(BaseBindingFragment.class, "withBinding getter failed in ", "BaseFragment", ex);
                    final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    final String simpleName = BaseBindingFragment.class.getSimpleName();
                    final kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", simpleName);
                    String message = ex.getMessage();
                    // Exceptions without a message are reported as the literal "unknown", so no
                    // map value is null.
                    if (message == null) {
                        message = "unknown";
                    }
                    final kotlin.Pair errorPair = new kotlin.Pair<>("error", message);
                    final String errorType = ex.getClass().getSimpleName();
                    final kotlin.Pair errorTypePair = new kotlin.Pair<>("error_type", errorType);
                    final String stackTrace = Log.getStackTraceString((Throwable) ex);
                    // The event carries four keys: fragment, error, error_type and stackTrace.
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(fragmentPair, errorPair, errorTypePair, new kotlin.Pair<>("stackTrace", stackTrace)));
                    binding = null;
                }
                // The update goes ahead only when both the binding and the fragment's root view
                // exist; otherwise the final else branch reports the skip.
                final boolean viewPresent = baseBindingFragment.getView() != null;
                if (binding != null && viewPresent) {
                    Lifecycle.State currentState = null;
                    // Any exception from the view lifecycle lookup leaves currentState null, which
                    // the next test treats the same as DESTROYED.
                    try {
                        currentState = baseBindingFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    }
                    catch (Exception ex) {}
                    // Any state other than DESTROYED, including INITIALIZED, allows the update.
                    if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                        try {
                            final TextView freeableText = binding.freeableText;
                            // The text takes the form "<can_be_freed>: <freeable> <of> <total>".
                            // For example, with resources "Can be freed" and "of", it reads "Can
                            // be freed: A of B", where A and B are the formatted freeable and
                            // total sizes.
                            final String canBeFreed = baseBindingFragment.getString(R.string.can_be_freed);
                            final String freeable = SizeFormatter.format(freeableBytes);
                            final String of = baseBindingFragment.getString(R.string.of);
                            final CleanupViewModel viewModel = baseBindingFragment.viewModel;
                            // An unset viewModel throws UninitializedPropertyAccessException,
                            // which the surrounding catch turns into a binding_block_error event
                            // rather than a crash.
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // totalBytes must hold a Number. A null value throws
                            // NullPointerException at longValue, and that is also caught and
                            // reported.
                            final Object totalBytes = viewModel.totalBytes.getValue();
                            freeableText.setText((CharSequence) (canBeFreed + ": " + freeable + " " + of + " "
                                    + SizeFormatter.format(((Number) totalBytes).longValue())));
                        }
                        catch (Exception ex) {
                            // Failures inside the update are reported as binding_block_error, with
                            // the same four keys as the getter failure.
                            ErrorLogger.log(BaseBindingFragment.class, "withBinding ERROR in ", "BaseFragment", ex);
                            final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            final String simpleName = BaseBindingFragment.class.getSimpleName();
                            final kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", simpleName);
                            String message = ex.getMessage();
                            if (message == null) {
                                message = "unknown";
                            }
                            final kotlin.Pair errorPair = new kotlin.Pair<>("error", message);
                            final String errorType = ex.getClass().getSimpleName();
                            final kotlin.Pair errorTypePair = new kotlin.Pair<>("error_type", errorType);
                            final String stackTrace = Log.getStackTraceString((Throwable) ex);
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(fragmentPair, errorPair, errorTypePair, new kotlin.Pair<>("stackTrace", stackTrace)));
                        }
                    }
                    else {
                        // Reached when the binding and view both exist but the state is null or
                        // DESTROYED, so binding_null and view_null are both "false" here.
                        WarningLogger.log(BaseBindingFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        final String simpleName = BaseBindingFragment.class.getSimpleName();
                        final kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", simpleName);
                        final kotlin.Pair bindingNullPair = new kotlin.Pair<>("binding_null", "false");
                        final kotlin.Pair viewNullPair = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                        String stateName;
                        // A null state, left by the failed lookup above, is reported as
                        // UNAVAILABLE.
                        if (currentState == null || (stateName = currentState.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new kotlin.Pair<>("lifecycle_state", stateName)));
                    }
                }
                else {
                    // Reached when the binding is null (including after a getter failure) or when
                    // the fragment has no view.
                    final boolean hasBinding = binding != null;
                    final String simpleName = BaseBindingFragment.class.getSimpleName();
                    WarningLogger.log("withBinding skipped (binding=" + hasBinding + ", viewPresent=" + viewPresent + ") in ",
                            simpleName, "BaseFragment");
                    final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    final String fragmentName = BaseBindingFragment.class.getSimpleName();
                    final kotlin.Pair fragmentPair = new kotlin.Pair<>("fragment", fragmentName);
                    final kotlin.Pair bindingNullPair = new kotlin.Pair<>("binding_null", String.valueOf(binding == null));
                    final kotlin.Pair viewNullPair = new kotlin.Pair<>("view_null", String.valueOf(!viewPresent));
                    String stateName;
                    // With a view, the state is read again and falls back to UNAVAILABLE if that
                    // throws; without a view it is NO_VIEW. For example, a null binding with a
                    // RESUMED view logs binding_null "true", view_null "false" and lifecycle_state
                    // "RESUMED".
                    if (viewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = baseBindingFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        }
                        catch (Exception ex) {}
                    }
                    else {
                        stateName = "NO_VIEW";
                    }
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, bindingNullPair, viewNullPair, new kotlin.Pair<>("lifecycle_state", stateName)));
                }
                // Every kind-0 path, whether updated, failed or skipped, ends here with the same
                // return value.
                return UnitValue.INSTANCE;
            }
        }
    }
}
