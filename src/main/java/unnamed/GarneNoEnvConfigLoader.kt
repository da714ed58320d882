package unnamed

import com.google.gson.Gson

/** Holds the Gson instance that reads the GarneNo env config asset. */
object GarneNoEnvConfigLoader {
    @JvmField
    val gson: Gson = Gson()
}
