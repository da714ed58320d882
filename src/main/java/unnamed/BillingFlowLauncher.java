/*
 * Deferred task that starts a subscription purchase only if its session is still current, the app
 * is active, the activity is alive and the manager is ready. It reserves a single launch attempt
 * on the shared BillingLaunchTracker, registers the callback under the product id and then calls
 * launchBillingFlow. If the launch throws or returns a non-zero code, the registration and the
 * attempt are undone and a billing_launch_error event is logged. On code 0 both stay in place for
 * whatever later handles the purchase result.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.zenbevex.superapp.pro.presentation.app.App;

public final class BillingFlowLauncher implements Runnable {
    public final AppConfig manager;
    public final long sessionId;
    public final FragmentActivity activity;
    public final SubscriptionProduct product;
    public final PurchaseCallback callback;
    public final BillingFlowParams params;

    public BillingFlowLauncher(AppConfig appConfig, long sessionId, FragmentActivity fragmentActivity, SubscriptionProduct subscriptionProduct, PurchaseCallback callback, BillingFlowParams billingFlowParams) {
        this.manager = appConfig;
        this.sessionId = sessionId;
        this.activity = fragmentActivity;
        this.product = subscriptionProduct;
        this.callback = callback;
        this.params = billingFlowParams;
    }

    @Override
    public final void run() {
        AppConfig manager = this.manager;
        long sessionId = this.sessionId;
        Activity activity = this.activity;
        SubscriptionProduct product = this.product;
        PurchaseCallback callback = this.callback;
        BillingFlowParams billingFlowParams = this.params;
        // A task from an older session returns here without logging anything.
        if (manager.launchTracker.isCurrentSession(sessionId)) {
                        // If any of these four checks fails, nothing is launched and nothing is
                        // logged.
                        if (App.appActive.value && !activity.isFinishing() && !activity.isDestroyed() && manager.isReady()) {
                BillingLaunchTracker tracker = manager.launchTracker;
                BillingLaunchTracker.Attempt attempt;
                // Only one launch attempt may be active for the current session.
                synchronized (tracker) {
                    // The session is checked again inside the lock, because the check above ran
                    // without it and a new session could have started in between.
                    if (tracker.sessionId == sessionId && !tracker.hasActiveAttempt()) {
                        // The counter is incremented before use, so each reserved attempt carries
                        // a new number: a counter of 4 becomes 5, and the attempt carries 5.
                        attempt = new BillingLaunchTracker.Attempt(tracker.sessionId, tracker.attemptCounter += 1L);
                        tracker.activeAttempt = attempt;
                    } else {
                        attempt = null;
                    }
                }
                // A null attempt means another attempt is already active or the session changed;
                // the task ends silently.
                if (attempt != null) {
                    // The callback is registered before the launch so the result can find it; a
                    // later put for the same product id replaces the earlier callback.
                    manager.pendingCallbacks.put(product.getProductId(), callback);
                    BillingResult billingResult;
                    try {
                        BillingClient billingClient = manager.billingClient;
                        if (billingClient == null) {
                            // The thrown UninitializedPropertyAccessException is a
                            // RuntimeException, so it is caught below and logged with code "6";
                            // the throw null after it is never reached.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                            throw null;
                        }
                        billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                    } catch (RuntimeException e) {
                        kotlin.Pair[] eventParams = new kotlin.Pair[2];
                        // The two-argument remove only takes the entry out while it still maps to
                        // this callback, so a newer callback for the same product stays
                        // registered.
                        manager.pendingCallbacks.remove(product.getProductId(), callback);
                        manager.launchTracker.clearAttempt(attempt);
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        // The exception path always logs code "6", with the exception's simple
                        // class name, such as IllegalStateException, as the debug message.
                        eventParams[0] = new kotlin.Pair<>("code", "6");
                        String simpleName = e.getClass().getSimpleName();
                        eventParams[1] = new kotlin.Pair<>("debugMessage", simpleName);
                        analytics.logEvent("billing_launch_error", AppConfig.eventParams(eventParams));
                        return;
                    }
                    // Any non-zero code is logged as its decimal string, for example 7 becomes
                    // "7".
                    if (billingResult.getResponseCode() != 0) {
                        manager.pendingCallbacks.remove(product.getProductId(), callback);
                        manager.launchTracker.clearAttempt(attempt);
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String code = String.valueOf(billingResult.getResponseCode());
                        kotlin.Pair codeParam = new kotlin.Pair<>("code", code);
                        String debugMessage = billingResult.getDebugMessage();
                        // A null debug message is logged as an empty string.
                        String message = debugMessage == null ? "" : debugMessage;
                        analytics.logEvent("billing_launch_error", AppConfig.eventParams(codeParam, new kotlin.Pair<>("debugMessage", message)));
                        return;
                    }
                }
            }
        }
    }
}
