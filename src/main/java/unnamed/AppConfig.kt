package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's billing state that screens read: it connects to the store when created, loads the
 * subscription products and starts purchases.
 */
class AppConfig(context: Context) : PurchasesUpdatedListener {
    val subscriptionProducts = ArrayList<SubscriptionProduct>()

    @JvmField val productDetailsById = LinkedHashMap<String, ProductDetails>()

    /** Bumped after every handled product response. */
    @JvmField val productsVersion = ObservableValue(0)

    @JvmField val connectionTracker = RequestTracker()
    @JvmField val requestTracker = RequestTracker()
    @JvmField val launchTracker = BillingLaunchTracker()
    @JvmField val pendingCallbacks = ConcurrentHashMap<String, PurchaseCallback>()

    /** Gets the result of purchases started without a callback of their own. */
    var purchaseListener: PurchaseCallback? = null

    lateinit var billingClient: BillingClient

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        val startTime = connectionTracker.next()
        val client = BillingClient.newBuilder(context).setListener(this).build()
        billingClient = client
        client.startConnection(BillingConnectionListener(this, startTime, client))
    }

    fun getProductIds(): List<String> = listOf("subsweek", "subsyear", "subsyearspec")

    /** The products sold as a first-period offer. */
    fun offerProductIds(): List<String> = listOf("subsyearspec")

    fun isReady(): Boolean = billingClient.isReady

    /** Runs a task of a connection attempt on the main thread while that attempt is current. */
    fun dispatch(startTime: Long, task: () -> Unit) {
        mainHandler.post { if (connectionTracker.isCurrent(startTime)) task() }
    }

    fun queryProducts() {
        val timestamp = requestTracker.next()
        val products = getProductIds().map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            mainHandler.post { ProductDetailsLoader(this, timestamp, result, details).invoke() }
        }
    }

    fun purchase(product: SubscriptionProduct, activity: FragmentActivity) {
        val details = productDetailsById[product.productId] ?: return
        val offer = product.offers.firstOrNull() ?: return
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details).setOfferToken(offer.offerToken).build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        val callback = PurchaseCallback { result, purchases -> purchaseListener?.onPurchaseResult(result, purchases) }
        mainHandler.post(BillingFlowLauncher(this, launchTracker.sessionId, activity, product, callback, params))
    }

    /** Asks the store for the user's subscriptions; the answer goes to purchaseListener. */
    fun restore(activity: FragmentActivity) {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            mainHandler.post { purchaseListener?.onPurchaseResult(result, purchases) }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        launchTracker.activeAttempt?.let { launchTracker.clearAttempt(it) }
        val callbacks = pendingCallbacks.values.toList()
        pendingCallbacks.clear()
        callbacks.forEach { it.onPurchaseResult(result, purchases) }
    }

    companion object {
        @JvmStatic
        fun eventParams(vararg params: Pair<String, String?>): Map<String, String?> = mapOf(*params)
    }
}

/** Numbers requests; only the latest one counts. */
class RequestTracker {
    @Volatile private var latest = 0L

    @Synchronized
    fun next(): Long = ++latest

    fun isCurrent(id: Long): Boolean = id == latest
}

/** Allows one billing flow launch at a time in the current session. */
class BillingLaunchTracker {
    @JvmField var sessionId = 0L
    @JvmField var attemptCounter = 0L
    @JvmField var activeAttempt: Attempt? = null

    class Attempt(val sessionId: Long, val id: Long)

    fun isCurrentSession(id: Long): Boolean = id == sessionId

    fun hasActiveAttempt(): Boolean = activeAttempt != null

    @Synchronized
    fun clearAttempt(attempt: Attempt) {
        if (activeAttempt === attempt) activeAttempt = null
    }
}

fun interface PurchaseCallback {
    fun onPurchaseResult(result: BillingResult, purchases: List<Purchase>?)
}

/** Handles the store's answer to a connection attempt: once connected, the products are loaded. */
class BillingSetupFinishedTask(
    private val result: BillingResult,
    private val owner: AppConfig,
    private val client: BillingClient,
) : () -> Unit {
    override fun invoke() {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            owner.queryProducts()
        } else {
            AnalyticsTracker.instance.logEvent(
                "billing_setup_error",
                AppConfig.eventParams("code" to result.responseCode.toString(), "debugMessage" to result.debugMessage)
            )
        }
    }
}
