package unnamed

/** The screens that the home screen's quick start button and premium block open. */
enum class PaywallAction(val fragmentClass: String) {
    QUICK_START_CLICKED("unnamed.QuickScanFragment"),
    PREMIUM("unnamed.PayWallFragment"),
    YEARLY_OFFER("unnamed.OfferPaywallFragment");

    companion object {
        /** The yearly offer while YearlyOfferChecker says it runs, otherwise the paywall. */
        fun fromHomePremium(yearlyOfferActive: Boolean, config: AppConfig?): PaywallAction =
            if (yearlyOfferActive) YEARLY_OFFER else PREMIUM
    }
}
