package unnamed

import kotlinx.serialization.Serializable

/** The SIM carrier as last read, or null when none is known. */
interface CarrierSource {
    fun getCarrier(): CarrierData?
    fun isMccFirst(): Boolean
    fun isMccUs(): Boolean
    suspend fun refreshCarrier(): CarrierData?
}

/** A blank mcc or country is stored as "-". */
@Serializable
data class CarrierData(
    val mcc: String,
    val mnc: String?,
    val country2iso: String,
    val carrierName: String?,
    val timestamp: Long,
)
