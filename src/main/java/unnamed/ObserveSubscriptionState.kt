/*
 * Callback that stores a readiness check's result in loadingState and then launches follow-up
 * coroutines in the given scope. When ready, it starts one coroutine with billingClient and
 * productState and a second with navigation and subscriptionState. When not ready, it starts a
 * single coroutine with navigation and subscriptionState only.
 */
package unnamed

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

public class ObserveSubscriptionState public constructor(
    public val scope: CoroutineScope,
    public val loadingState: MutableState<Boolean>,
    public val billingClient: BillingConnection,
    public val productState: MutableState<ProductInfo>,
    public val subscriptionState: MutableState<SubscriptionInfo>,
    public val navigation: NavigationHandle
) : LambdaBase(1), Function1<ReadinessCheck, Unit> {

    public override fun invoke(
        readinessCheck: ReadinessCheck
    ) {
        val isReady = readinessCheck.isReady()
        loadingState.value = isReady
        // The branch reads back the value just written, so it follows isReady. True starts the two
        // ready-path coroutines and false starts only the other one.
        if (loadingState.value) {
            // Coroutine 1
            CoroutineLaunchers.launch(
                scope,
                null,
                CoroutineStart.UNDISPATCHED,
                WaitDataContinuation(billingClient, productState, null),
                1
            )
            // Coroutine 2
            CoroutineLaunchers.launch(
                scope,
                null,
                null,
                UpdateContinuation(null, navigation, subscriptionState),
                3
            )
        } else {
            // Coroutine 3
            CoroutineLaunchers.launch(
                scope,
                null,
                null,
                ElseContinuation(null, navigation, subscriptionState),
                3
            )
        }
    }
}
