package unnamed

/**
 * Re-reads the store's products into the paywall each time the billing state bumps
 * productsVersion; the first plan (weekly, then yearly) is picked if none is selected yet.
 */
class PayWallListener(private val viewModel: PayWallViewModel, private val kind: Int) : (Int) -> Unit {
    override fun invoke(version: Int) {
        viewModel.productsLiveData.value = ArrayList(viewModel.config.subscriptionProducts)
        if (viewModel.selectedIdLiveData.value == null && viewModel.type != "TYPE_ONBOARDING_SPECIAL") {
            (viewModel.findProductId("subsweek") ?: viewModel.findProductId("subsyear"))
                ?.let { viewModel.selectedIdLiveData.value = it }
        }
    }
}
