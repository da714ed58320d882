/*
 * Two actions, chosen by kind. Kind 0 handles a product id chosen on the paywall. It highlights
 * the weekly or yearly option only when the fragment has a binding, a view and a lifecycle that is
 * readable and not DESTROYED. Otherwise it logs and reports a skip, and read or update failures
 * are reported as analytics events. updateSelectedPlan runs on every path. Any other kind merges
 * an incoming text chunk into the String held in owner.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

import java.util.Iterator;
import java.util.List;

public final class PaywallBindingAction implements Function1 {
    /**
     * 0 means owner is a PayWallFragment and the argument is a product id; any other value means
     * owner is the accumulated String and the argument is the next chunk.
     */
    public final int kind;
    public final Object owner;

    public PaywallBindingAction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                final PayWallFragment payWallFragment = (PayWallFragment) this.owner;
                final String s = (String) obj;
                PayWallBinding binding;
                // If reading the binding throws, the error is logged and reported as
                // "binding_getter_error", and binding is set to null so the skip branch runs.
                try {
                    binding = payWallFragment.binding;
                } catch (final Exception ex) {
                    ErrorLogger.log(PayWallFragment.class, "withBinding getter failed in ", "BaseFragment", ex);
                    final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    final Pair fragmentPair = new Pair<>("fragment", PayWallFragment.class.getSimpleName());
                    final String message = ex.getMessage();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                            fragmentPair,
                            new Pair<>("error", message == null ? "unknown" : message),
                            new Pair<>("error_type", ex.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(ex))));
                    binding = null;
                }
                final boolean viewPresent = payWallFragment.getView() != null;
                // Reported as lifecycle_state whenever the state cannot be read.
                String lifecycleState = "UNAVAILABLE";
                if (binding != null && viewPresent) {
                    Lifecycle.State currentState = null;
                    try {
                        // If this throws, currentState stays null and the update is skipped just
                        // as it is for DESTROYED.
                        currentState = payWallFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (final Exception ex) {
                        // state stays unknown
                    }
                    if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                        try {
                            // updateSelectionIcons runs before the chosen option's background and
                            // radio are set.
                            payWallFragment.updateSelectionIcons();
                            final List list = (List) payWallFragment.getViewModel().getProducts().getValue();
                            SubscriptionProduct subscriptionProduct = null;
                            if (list != null) {
                                final Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    final Object next = iterator.next();
                                    // The first product whose productId equals s is taken; a null
                                    // list or no match leaves it null, and s is then compared
                                    // directly. For example, s = "subsyear" selects the yearly
                                    // option either way, and any id other than "subsweek" or
                                    // "subsyear" highlights neither.
                                    if (((SubscriptionProduct) next).getProductId().equals(s)) {
                                        subscriptionProduct = (SubscriptionProduct) next;
                                        break;
                                    }
                                }
                            }
                            final boolean equals = subscriptionProduct != null
                                    ? subscriptionProduct.getProductId().equals("subsweek") : s.equals("subsweek");
                            final boolean equals2 = subscriptionProduct != null
                                    ? subscriptionProduct.getProductId().equals("subsyear") : s.equals("subsyear");
                            // At most one branch applies, since one id cannot equal both strings.
                            if (equals) {
                                binding.weeklyOption.setBackgroundResource(R.drawable.paywall_selected_option);
                                binding.weeklyRadio.setImageResource(R.drawable.paywall_plan_selected_radio);
                            } else if (equals2) {
                                binding.yearlyOption.setBackgroundResource(R.drawable.paywall_selected_option);
                                binding.yearlyRadio.setImageResource(R.drawable.paywall_plan_selected_radio);
                            }
                        } catch (final Exception ex3) {
                            // Failures while reading products or changing views are reported as
                            // "binding_block_error" and do not stop updateSelectedPlan below.
                            ErrorLogger.log(PayWallFragment.class, "withBinding ERROR in ", "BaseFragment", ex3);
                            final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            final Pair fragmentPair = new Pair<>("fragment", PayWallFragment.class.getSimpleName());
                            final String message = ex3.getMessage();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                    fragmentPair,
                                    new Pair<>("error", message == null ? "unknown" : message),
                                    new Pair<>("error_type", ex3.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(ex3))));
                        }
                    } else {
                        // Reached when the state is null or DESTROYED; binding_null is always
                        // "false" here, and lifecycle_state is the state's name or stays
                        // "UNAVAILABLE" when the state was unreadable.
                        WarningLogger.log(PayWallFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        final AnalyticsTracker a2 = AnalyticsTracker.Companion.getInstance();
                        final Pair pair2 = new Pair<>("fragment", PayWallFragment.class.getSimpleName());
                        final Pair pair4 = new Pair<>("binding_null", "false");
                        final Pair pair5 = new Pair<>("view_null", String.valueOf(!viewPresent));
                        if (currentState != null) {
                            final String name = currentState.name();
                            if (name != null) {
                                lifecycleState = name;
                            }
                        }
                        a2.logEvent("binding_update_skipped", MapsKt.mapOf(pair2, pair4, pair5, new Pair<>("lifecycle_state", lifecycleState)));
                    }
                } else {
                    // Reached when the binding is null or the fragment has no view.
                    final boolean bindingPresent = binding != null;
                    final String simpleName = PayWallFragment.class.getSimpleName();
                    WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
                    final AnalyticsTracker a = AnalyticsTracker.Companion.getInstance();
                    final Pair fragmentPair = new Pair<>("fragment", PayWallFragment.class.getSimpleName());
                    final Pair pair = new Pair<>("binding_null", String.valueOf(binding == null));
                    final Pair viewNullPair = new Pair<>("view_null", String.valueOf(!viewPresent));
                    // lifecycle_state becomes "NO_VIEW" without a view, otherwise the current
                    // state's name, or stays "UNAVAILABLE" if reading it throws.
                    if (viewPresent) {
                        try {
                            lifecycleState = payWallFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (final Exception ex) {
                            // keeps "UNAVAILABLE"
                        }
                    } else {
                        lifecycleState = "NO_VIEW";
                    }
                    a.logEvent("binding_update_skipped", MapsKt.mapOf(fragmentPair, pair, viewNullPair, new Pair<>("lifecycle_state", lifecycleState)));
                }
                // Runs after every branch, including skips and caught errors.
                payWallFragment.updateSelectedPlan();
                return UnitResult.INSTANCE;
            }
            default: {
                // If isFullText returns true, the chunk replaces the accumulated text unless it is
                // shorter; otherwise it is appended. For example, "Hel" plus a non-full "lo" gives
                // "Hello", while a full "Hello world" (11 characters against 3) replaces "Hel".
                String str = (String) this.owner;
                final String string = (String) obj;
                if (TextUtils2.isFullText(string)) {
                    if (string.length() >= str.length()) {
                        str = string;
                    }
                } else {
                    str = str.concat(string);
                }
                return str;
            }
        }
    }
}
