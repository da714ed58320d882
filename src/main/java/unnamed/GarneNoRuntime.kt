package unnamed

import android.app.Application
import com.garneno.sdk.GarneNoSdkConfig
import com.garneno.sdk.internal.fcm.FcmTokenRegistrar

/**
 * Holds the SDK's runtime components.
 */
internal data class GarneNoRuntime(
    val application: Application,
    val config: GarneNoSdkConfig,
    val token: TokenStore,
    val scope: SdkScope,
    val identity: IdentityStore,
    val carrier: CarrierInfoProvider,
    val traffic: TrafficMonitor,
    val ads: AdsManager,
    val analytics: AnalyticsTracker,
    val signing: RequestSigner,
    val api: ApiClient,
    val fcm: FcmTokenRegistrar,
    val attribution: AttributionTracker,
    val mmp: SuspendRunner,
    val subscriptions: ResultListener,
    val health: HealthMonitor,
    val hibp: HibpClient,
)
