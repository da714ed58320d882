package unnamed

import android.app.Application

/** What the SDK's startup tasks share: the app, its backend client, the user id and the traffic store. */
class BootstrapContext(
    val application: Application,
    val api: ApiClient,
    val identity: UserIdentityStore,
    val carrier: CarrierInfoProvider,
    val store: ReferralTrafficStore,
)
