package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the PascalCase JSON keys. Every field except Name is nullable.
 */
data class HibpBreach(
	@SerializedName("Name") val name: String,
	@SerializedName("Title") val title: String?,
	@SerializedName("Domain") val domain: String?,
	@SerializedName("BreachDate") val breachDate: String?,
	@SerializedName("Description") val description: String?,
	@SerializedName("DataClasses") val dataClasses: List<String>?,
	@SerializedName("IsVerified") val isVerified: Boolean?
)
