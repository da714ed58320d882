package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** The SIM carrier the bootstrap read; operatorCode is mcc + mnc ("25001"), null without an mnc. */
class CarrierSnapshot(val data: CarrierData) {
    val operatorCode: String? get() = data.mnc?.let { data.mcc + it }
}

/** What the carrier bootstrap learned for the rest of the SDK: a US SIM, and the SIM's operator code. */
class CarrierState {
    val mccUs = AtomicBoolean(false)

    @Volatile
    var operatorCode: String? = null
        private set

    fun applyOperatorCode(code: String) {
        operatorCode = code
    }
}
