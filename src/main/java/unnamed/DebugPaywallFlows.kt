/*
 * Opens a debug screen just by being constructed. Each subclass passes one destination to
 * DebugPaywallFlow, and its init block sends that destination to the MainActivity as a
 * NavigationCommand. Fragment destinations name their class as a string and are built by the
 * host's FragmentFactory; the paywall destinations also carry a params map. The subscription flows
 * differ only in the number they pass to SubscriptionFlowAttribution.subscriptionParams.
 */
package unnamed

import android.content.Context
import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/** A debug paywall row of the general settings: opens its screen in the activity it is given. */
open class DebugPaywallFlow(context: Context, screen: ScreenFactory) {
    /**
     * Navigation runs in the constructor, so creating the object is the whole action. If the
     * context is not a MainActivity, the as? cast gives null and nothing opens.
     */
    init {
        (context as? MainActivity)?.navigate(NavigationCommand(screen, true))
    }
}

/**
 * Passes an empty map, so the standard paywall gets no params.
 */
class PaywallAllFlow(context: Context) : DebugPaywallFlow(context, PaywallDestination(emptyMap()))
/**
 * The class name is resolved only when the destination is created, through
 * FragmentFactory.instantiate.
 */
class PaywallWeekTrialFlow(context: Context) : DebugPaywallFlow(context, FragmentDestination("unnamed.PaywallWeekTrialFragment"))
class PaywallWeekYearFlow(context: Context) : DebugPaywallFlow(context, FragmentDestination("unnamed.WeekYearPaywallFragment"))
class PaywallOfferFlow(context: Context) : DebugPaywallFlow(context, FragmentDestination("unnamed.PaywallOfferFragment"))
class OnboardingNewGirlFlow(context: Context) : DebugPaywallFlow(context, FragmentDestination("unnamed.OnboardingNewGirlFragment"))
class TrialLoaderFlow(context: Context) : DebugPaywallFlow(context, FragmentDestination("unnamed.TrialLoaderFragment"))
class OnboardingQuizFlow(context: Context) : DebugPaywallFlow(context, FragmentDestination("unnamed.OnboardingQuizFragment"))
class OnboardingInterfaceFlow(context: Context) : DebugPaywallFlow(context, FragmentDestination("unnamed.OnboardingScreen"))

/** Subscription flow 1 is the standard paywall, flows 2 to 6 the subscription flow's sequences. */
class SubscriptionFlow1(context: Context) : DebugPaywallFlow(context, PaywallDestination(SubscriptionFlowAttribution.subscriptionParams(1)))
/**
 * Flows 2 to 6 share one destination type and differ only by the number.
 */
class SubscriptionFlow2(context: Context) : DebugPaywallFlow(context, AlternatePaywallDestination(SubscriptionFlowAttribution.subscriptionParams(2)))
class SubscriptionFlow3(context: Context) : DebugPaywallFlow(context, AlternatePaywallDestination(SubscriptionFlowAttribution.subscriptionParams(3)))
class SubscriptionFlow4(context: Context) : DebugPaywallFlow(context, AlternatePaywallDestination(SubscriptionFlowAttribution.subscriptionParams(4)))
class SubscriptionFlow5(context: Context) : DebugPaywallFlow(context, AlternatePaywallDestination(SubscriptionFlowAttribution.subscriptionParams(5)))
class SubscriptionFlow6(context: Context) : DebugPaywallFlow(context, AlternatePaywallDestination(SubscriptionFlowAttribution.subscriptionParams(6)))
