package unnamed

import androidx.fragment.app.FragmentFactory

/**
 * A screen by its fragment class: the host's FragmentFactory builds it and it gets the params.
 * The class is named rather than referenced, so a screen can be routed to before its fragment
 * class is part of the build.
 */
open class FragmentDestination(
    private val fragmentClass: String,
    val params: Map<String, Any?> = emptyMap(),
) : ScreenFactory {
    override fun create(factory: FragmentFactory): Any =
        factory.instantiate(javaClass.classLoader!!, fragmentClass).also {
            (it as? BaseFragment2)?.setParams(params)
        }
}

/** The standard paywall (subscription flow 1). */
class PaywallDestination(params: Map<String, Any?>) : FragmentDestination("unnamed.PayWallFragment", params)

/** The yearly offer, shown when a paywall closes without a purchase. */
class OfferPaywallDestination(params: Map<String, Any?>) : FragmentDestination("unnamed.OfferPaywallFragment", params)

/** The subscription flow's own sequence of onboarding steps and paywalls (flows 2 to 6). */
class AlternatePaywallDestination(params: Map<String, Any?>) :
    FragmentDestination("unnamed.SubscriptionFlowFragment", params)

/** The start screen a user who is not in a GarneNo flow sees after the splash. */
class DashboardDestination : FragmentDestination("unnamed.StartScreenFragment")

/** GarneNo-flow users skip the start screen and go to the main screen. */
class SignalsDestination : FragmentDestination("unnamed.HomeFragment")

/** The main screen. */
class MainDestination(params: Map<String, Any?>) : FragmentDestination("unnamed.HomeFragment", params)

/** First scan, opened when the step before it (an interstitial) is done. */
class AdResult(params: Map<String, Any?>) : FragmentDestination("unnamed.FirstScanFragment", params)

/** The cleaning scheduler's tab. */
class SchedulerDestination : FragmentDestination("unnamed.Scheduler")

/** The recycle bin's tab. */
class RecycleBinDestination : FragmentDestination("unnamed.TrashFragment")

/** A first run's introduction: the privacy consent that starts onboarding. */
class IntroScreen(params: Map<String, Any?>) : FragmentDestination("unnamed.PrivacyFragment", params)

/** The personalized tips that a task opened from them returns to. */
class TipsDestination : FragmentDestination("unnamed.PersonalizedTipsFragment")

/** The settings list, opened from the home header. */
class SettingsDestination : FragmentDestination("unnamed.SettingsFragment")

/** The general settings (the delete mode), the settings list's GENERAL row. */
class GeneralSettingsDestination : FragmentDestination("unnamed.GeneralSettingsFragment")

/** The setup's permission steps, the settings list's SETUP row. */
class StartingSetupDestination : FragmentDestination("unnamed.StartingSetupFragment")

/** What a home button opens, by its PaywallAction: the quick scan, the paywall or the yearly offer. */
class HomeUiAction(action: PaywallAction) : FragmentDestination(action.fragmentClass)

/** The junk cleaner: the app-data folders' caches. */
class JunkDestination(params: Map<String, Any?>) : FragmentDestination("unnamed.JunkFragment", params)

/**
 * Subscription flow 1's onboarding paywall: three intro steps, then the standard paywall
 * (PaywallOnboardingFragment marks itself shown and opens PaywallDestination).
 */
class TypeOneResourceSource(params: Map<String, Any?>) :
    FragmentDestination("unnamed.PaywallOnboardingFragment", params)
