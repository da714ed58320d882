/*
 * Reads the SIM's operator code, country and name through TelephonyManager, keeps the latest
 * result in a state flow, stores it as JSON in private shared preferences, and reports it to
 * analytics. At construction the flow is seeded from the stored snapshot, so getCarrier and the
 * code checks can answer before any refresh. refreshCarrier runs readCarrier under a mutex on the
 * IO dispatcher. Only a non-null result is reported, published and written back. sync starts a
 * refresh on the class's own scope without waiting, while fetchSnapshot waits for one.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class CarrierInfoProvider(
    private val context: Context, private val analytics: AnalyticsTracker
) : CarrierSource {

    companion object {
        /**
         * Three-character codes compared with the first three characters of the SIM operator; a
         * stored placeholder of "-" matches none of them.
         */
        private val mccFirst = setOf("250", "251", "253")

        private val mccUs = setOf("310", "311", "312", "313", "314", "315", "316")

        private val mccOther = setOf("334", "454", "602", "621", "630")
    }

    private val json = Json { ignoreUnknownKeys = true }

    private val prefs = context.getSharedPreferences("garneno_sdk_carrier", Context.MODE_PRIVATE)

    /**
     * readSnapshot uses json and prefs, which are declared above and so already initialized;
     * moving this line above them would touch uninitialized fields during construction.
     */
    private val carrierState = MutableStateFlow(readSnapshot())

    /**
     * A missing key or JSON that fails to decode both give null, so a damaged snapshot starts the
     * provider with no carrier instead of throwing.
     */
    private fun readSnapshot(): CarrierData? =
        prefs.getString("carrier_snapshot", null)?.let { raw ->
            runCatching { json.decodeFromString(CarrierData.serializer(), raw) }.getOrNull()
        }

    private val lock = Mutex()

    override fun getCarrier(): CarrierData? = carrierState.value

    override fun isMccFirst(): Boolean = getCarrier()?.mcc?.let { mccFirst.contains(it) } == true

    override fun isMccUs(): Boolean = getCarrier()?.mcc?.let { mccUs.contains(it) } == true

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts a refresh in the background. */
    fun sync() {
        scope.launch { refreshCarrier() }
    }

    override suspend fun refreshCarrier() = withContext(Dispatchers.IO) {
        // The mutex makes concurrent refreshes run one at a time, so the published value and the
        // stored snapshot are written in the same order; a null read leaves both as they were.
        lock.withLock {
            readCarrier()?.also { data ->
                reportCarrier(data)
                carrierState.value = data
                prefs.edit { putString("carrier_snapshot", json.encodeToString(CarrierData.serializer(), data)) }
            }
        }
    }

    private fun readCarrier(): CarrierData? {
        return try {
            val tm = context.getSystemService(TelephonyManager::class.java)
            tm?.run {
                // A null operator becomes empty. For example, "25001" gives mcc "250" and mnc
                // "01", a three-character code gives mnc null, and a shorter one gives a blank
                // mcc.
                val operator = simOperator.orEmpty()

                val mcc = if (operator.length >= 3) operator.substring(0, 3) else ""
                val mnc = if (operator.length > 3) operator.substring(3) else null

                val country2iso = simCountryIso.orEmpty().lowercase()
                val carrier = simOperatorName?.takeIf { name -> !name.isBlank() }

                // The result is null only when both mcc and country are blank; otherwise a blank
                // one is stored as "-", so any returned data has a non-empty mcc and country.
                if (mcc.isBlank() && country2iso.isBlank()) null
                else CarrierData(
                    mcc.takeIf { parameter -> !parameter.isBlank() } ?: "-",
                    mnc,
                    country2iso.takeIf { iso -> !iso.isBlank() } ?: "-",
                    carrier,
                    System.currentTimeMillis()
                )
            }
        } catch (se: SecurityException) {
            // SecurityException is caught before Throwable so a denied permission is logged under
            // its own reason; both paths return null, keeping the cached carrier.
            analytics.logEvent("carrier_error", mapOf(
                "reason" to "permission_denied", "message" to se.message
            ))
            null
        } catch (e: Throwable) {
            analytics.logEvent("carrier_error", mapOf(
                "reason" to "telephony_failure", "message" to e.message
            ))
            null
        }
    }

    private fun reportCarrier(info: CarrierData) {
        // After the flag is written, later refreshes still update the cache but log no further
        // carrier_info events while the flag stays in these preferences.
        if (prefs.getBoolean("carrier_info_sent", false)) return
        analytics.logEvent(
            "carrier_info",
            mapOf(
                "mcc" to info.mcc, "mnc" to info.mnc, "country2iso" to info.country2iso,
                "carrierName" to info.carrierName, "timestamp" to info.timestamp
            )
        )
        prefs.edit().putBoolean("carrier_info_sent", true).apply()
    }

    /** Reads the SIM again; the snapshot of the carrier then known, null when none is. */
    suspend fun fetchSnapshot(): CarrierSnapshot? {
        // If the read fails, the carrier cached earlier, if any, is still returned.
        refreshCarrier()
        return getCarrier()?.let(::CarrierSnapshot)
    }
}
