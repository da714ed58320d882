/*
 * Builds paywalls from a request and navigation, or supplies a builder.
 */
package unnamed

interface PaywallScreenFactory : ProductFactoryBase<PaywallRequest, ScreenFlow<Any>> {

    fun createPaywall(
        request: PaywallRequest,
        navigation: PaywallNavigation
    ): Paywall

    fun builder(): Paywall.Builder
}
