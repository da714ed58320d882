/*
 * Applies a Play Billing product details response to AppConfig. Responses whose timestamp the
 * request tracker no longer treats as current are dropped without changes. On success the details
 * are indexed by product ID; each configured ID found is cached in productDetailsById and
 * converted into a SubscriptionProduct, with its offers and pricing phases, appended to the
 * subscription list, and the loaded count and unfetched products are logged. On failure the
 * response code and debug message are logged. Unless dropped, productsVersion is then incremented
 * so its observers see a change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UnfetchedProduct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class ProductDetailsLoader implements Function0 {
    public final BillingResult billingResult;
    public final AppConfig owner;
    public final QueryProductDetailsResult productDetailsResult;
    /**
     * Request time, checked against the tracker to discard replies superseded by a later query.
     */
    public final long timestamp;

    public ProductDetailsLoader(AppConfig appConfig, long timestamp, BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        this.owner = appConfig;
        this.timestamp = timestamp;
        this.billingResult = billingResult;
        this.productDetailsResult = queryProductDetailsResult;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        AppConfig appConfig = this.owner;
        long timestamp = this.timestamp;
        BillingResult billingResult = this.billingResult;
        QueryProductDetailsResult queryProductDetailsResult = this.productDetailsResult;
        // Returning before touching any state keeps a late reply from an older query from adding
        // products or bumping productsVersion.
        if (!appConfig.requestTracker.isCurrent(timestamp)) {
            return Unit.INSTANCE;
        }
        // 0 is Play Billing's OK response code; any other code takes the error branch.
        if (billingResult.getResponseCode() == 0) {
            List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
            productDetailsList.getClass();
            Iterable iterable = productDetailsList;
            // Sizes the map so filling it does not rehash, with a floor of 16; e.g. 3 details give
            // mapCapacity 5, raised to 16, while 20 details give 27, which is kept.
            int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap detailsById = new LinkedHashMap(capacity);
            for (Object obj : iterable) {
                // If a product ID appears twice, the later details replace the earlier ones.
                detailsById.put(((ProductDetails) obj).getProductId(), obj);
            }
            // Walks the configured IDs rather than the response, so products are added in
            // configured order, IDs missing from the response are skipped, and unrequested IDs in
            // the response are ignored.
            for (String requestedId : appConfig.getProductIds()) {
                ProductDetails productDetails = (ProductDetails) detailsById.get(requestedId);
                if (productDetails != null) {
                    appConfig.productDetailsById.put(productDetails.getProductId(), productDetails);
                    ArrayList products = appConfig.getSubscriptionProducts();
                    String productId = productDetails.getProductId();
                    productId.getClass();
                    List subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                    // In-app products have no subscription offers; substituting an empty list
                    // yields a product with no offers instead of a null.
                    if (subscriptionOfferDetails == null) {
                        subscriptionOfferDetails = kotlin.collections.CollectionsKt.emptyList();
                    }
                    Iterable<ProductDetails.SubscriptionOfferDetails> offerDetails = subscriptionOfferDetails;
                    ArrayList offers = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(offerDetails, 10));
                    for (ProductDetails.SubscriptionOfferDetails offer : offerDetails) {
                        String offerToken = offer.getOfferToken();
                        offerToken.getClass();
                        List pricingPhaseList = offer.getPricingPhases().getPricingPhaseList();
                        pricingPhaseList.getClass();
                        Iterable<ProductDetails.PricingPhase> phaseList = pricingPhaseList;
                        ArrayList phases = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(phaseList, 10));
                        for (ProductDetails.PricingPhase pricingPhase : phaseList) {
                            RecurrenceMode recurrence;
                            int recurrenceMode = pricingPhase.getRecurrenceMode();
                            // Maps Play Billing recurrence modes: 1 becomes INFINITE_RECURRING, 2
                            // FINITE_RECURRING, and any other value NON_RECURRING.
                            if (recurrenceMode != 1) {
                                recurrence = recurrenceMode != 2 ? RecurrenceMode.NON_RECURRING : RecurrenceMode.FINITE_RECURRING;
                            } else {
                                recurrence = RecurrenceMode.INFINITE_RECURRING;
                            }
                            String formattedPrice = pricingPhase.getFormattedPrice();
                            formattedPrice.getClass();
                            long priceAmountMicros = pricingPhase.getPriceAmountMicros();
                            String priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                            priceCurrencyCode.getClass();
                            // Throws if a phase has no billing period, which aborts the rest of
                            // this conversion.
                            String billingPeriod = Objects.requireNonNull(pricingPhase.getBillingPeriod());
                            phases.add(new PricingPhaseInfo(formattedPrice, priceAmountMicros, priceCurrencyCode, billingPeriod, recurrence));
                        }
                        offers.add(new SubscriptionOffer(offerToken, phases));
                    }
                    products.add(new SubscriptionProduct(productId, offers));
                }
            }
            // Logs the size of the whole subscription list after appending, which includes any
            // entries it held before this call.
            AnalyticsTracker.Companion.getInstance().logEvent("billing_products_loaded", AppConfig.eventParams(new kotlin.Pair("count", String.valueOf(appConfig.getSubscriptionProducts().size()))));
            List<UnfetchedProduct> unfetchedProductList = queryProductDetailsResult.getUnfetchedProductList();
            unfetchedProductList.getClass();
            // Each product the query could not fetch is logged with its ID and status code.
            for (UnfetchedProduct unfetchedProduct : unfetchedProductList) {
                AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                String unfetchedId = unfetchedProduct.getProductId();
                tracker.logEvent("billing_unfetched_product", AppConfig.eventParams(new kotlin.Pair("productId", unfetchedId), new kotlin.Pair("code", String.valueOf(unfetchedProduct.getStatusCode()))));
            }
        } else {
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            String responseCode = String.valueOf(billingResult.getResponseCode());
            String debugMessage = billingResult.getDebugMessage();
            tracker.logEvent("billing_query_products_error", AppConfig.eventParams(new kotlin.Pair("code", responseCode), new kotlin.Pair("debugMessage", debugMessage)));
        }
        // Runs after both branches, so a failed query also bumps the version.
        ObservableValue observableValue = appConfig.productsVersion;
        observableValue.setValue(((Number) observableValue.value).intValue() + 1);
        return Unit.INSTANCE;
    }
}
