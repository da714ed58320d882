package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.app.App
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * The Wi-Fi check's three steps: the connected network (step 1), the database (step 2, nothing to
 * fetch) and the nearby networks (step 3). Each step's result turns true when its work is done.
 */
class WifiSecurityViewModel(app: App) : ViewModel() {
    @JvmField val preferenceStore = PreferenceStore(app)
    @JvmField val isScanning = AtomicBoolean(false)
    @JvmField val firstStepResult = MutableLiveData<Boolean>(false)
    @JvmField val secondStepResult = MutableLiveData<Boolean>(false)
    @JvmField val thirdStepResult = MutableLiveData<Boolean>(false)
    var connection: WifiConnectionDetails? = null
    var networks: List<WifiNetwork> = emptyList()
    @JvmField val state = WifiStepState(this)

    fun checkConnection(context: Context) {
        firstStepResult.value = false
        connection = WifiInfoCollector(WifiScanner(context)).buildConnectionInfo(networks)
        firstStepResult.value = true
    }

    fun updateDatabase() {
        secondStepResult.value = true
    }

    fun scanNetworks(context: Context) {
        if (!isScanning.compareAndSet(false, true)) return
        thirdStepResult.value = false
        viewModelScope.launch {
            try {
                val collector = WifiInfoCollector(WifiScanner(context))
                networks = collector.scanWifiNetworks()
                connection = collector.buildConnectionInfo(networks)
            } finally {
                WifiScanResetJob(this@WifiSecurityViewModel).run()
            }
            thirdStepResult.value = true
        }
    }

    /** The nearby networks as the list shows them. */
    fun hotspots(): List<HotspotItem> =
        networks.map { HotspotItem(it.ssid, it.estimatedDistance, it.isConnected, it.securityCategory) }
}
