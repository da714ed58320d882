/*
 * Sets up ad mediation after a bootstrap step succeeds, guarded by the tracker's isInitialized
 * flag. It reads the stored consent flag, rebuilds the adapter chain from the current activity and
 * any remote config, then initializes and attaches each named adapter in chain order before
 * marking the tracker initialized.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.utils.garneno.GarneNoSdkBootstrap

internal suspend fun initializeMobileAdsSdkWhenReady(activity: MainActivity) {
    // Only a bootstrap failure reaches onFailure; exceptions thrown inside onSuccess propagate to
    // the caller.
    runCatching {
        val application = activity.application
        GarneNoSdkBootstrap.initOnce(application)
    }.onSuccess {
        val adsSdk = AdTracker.instance
        Log.d("MainActivity", "start init ads function, ${adsSdk.isInitialized}")
        // Setup runs only while the tracker is not yet initialized, so repeated calls do nothing.
        if (!adsSdk.isInitialized) {
            Log.d("AnalyticsInfo", "------initializeMobileAdsSdk------")

            val sharedPreferences: SharedPreferences =
                (activity.consentHelper.value as ConsentActivityHelper).activity
                    .getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
            val isConsentGiven = sharedPreferences.getBoolean("consent_was_given", false)

            // Adapters from an earlier attempt are dropped before the chain is rebuilt.
            adsSdk.adapters = ArrayList()
            Log.d("AnalyticsInfo", "Mediation chain cleared")


            adsSdk.updateAdapterChain(ActivityTracker.currentActivity?.get())


            // Override chain from remote config
            val configChain = activity.mediationChainRemoteConfig?.mediationChain
            if (configChain != null) {
                adsSdk.updateChainFromConfig(configChain)
            } else {
                Log.d("AnalyticsInfo", "MediationWaterfall remote config is empty, using default chain")
            }
            val adsSdk1 = adsSdk
            val data = mapOf("chain" to adsSdk1.adaptersChain, "reason" to "regional_config")
            AdTracker.initSdk()
            AnalyticsTracker.instance.logEvent("mediation_setup", data)
            // A chain like "a | b" yields "a" and "b"; names with no matching default adapter are
            // skipped.
            adsSdk1.adaptersChain.split("|").map { it.trim() }.forEach { name ->

                val adapter = adsSdk1.defaultAdapters.find { it.name == name }
                if (adapter != null) {
                    adapter.initialize(activity, isConsentGiven)
                    AdTracker.instance.adapters.add(adapter)
                    adapter.attachTo(AdTracker.instance)
                    Log.d("AnalyticsInfo", "${adapter.name} added to MediationWaterfall")

                }

            }

            AdTracker.instance.wasStarted = isConsentGiven
            // Set last, so if an adapter throws, the flag stays false and a later call repeats the
            // setup.
            AdTracker.instance.isInitialized = true
            AnalyticsTracker.instance.logEvent("ad_init_start")
            AnalyticsTracker.instance.logEvent("ad_init_success")

        }
    }.onFailure { e ->
        Log.d("AnalyticsInfo", "Mobile ads initialization skipped: ${e.message}")
    }
}
