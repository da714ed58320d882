/*
 * Exposes defaultValue, read from PackedValues.DEFAULT at object initialization, and a defaultFlag
 * of 0.
 */
package unnamed

public object ConfigConstants {
    public val defaultValue: Long

    init {
        defaultValue = PackedValues.DEFAULT
    }

    public val defaultFlag: Int = 0
}
