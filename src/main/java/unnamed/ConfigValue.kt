package unnamed

/**
 * A string value together with details on its source.
 */
interface ConfigValue {

    /**
     * Source of the value.
     */
    class Details(
        val source: ConfigSource,
    )

    /**
     * Source of the value.
     */
    val details: Details

    val keys: List<String>

    /**
     * `String` value.
     * */
    val value: String
}
