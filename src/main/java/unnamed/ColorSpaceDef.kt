/*
 * Base for a named color space that converts component values to and from XYZ, with each
 * component's minimum and maximum supplied by subclasses. The constructor checks the name and id,
 * but it only logs through Logger3, so an object with an empty name or an id outside -1..63 is
 * still created.
 */
package unnamed

public abstract class ColorSpaceDef(
    val name: String,
    val model: ColorModel,
    val id: Int,
) {
    init {
        if (name.isEmpty()) {
            Logger3.e("The name of a color space cannot be null and must contain at least 1 character")
        }
        if (id < -1 || id > 63) {
            Logger3.e("The id must be between -1 and 63")
        }
    }

    open fun isDefault(): Boolean = false

    abstract fun getMinValue(index: Int): Float
    abstract fun getMaxValue(index: Int): Float

    abstract fun toXyz(xyz: FloatArray): FloatArray
    abstract fun fromXyz(xyz: FloatArray): FloatArray

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ColorSpaceDef

        // Equality needs the same concrete class plus matching id, name and model, the same three
        // fields that hashCode combines.
        return id == other.id && name == other.name && model == other.model
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString(): String = "$name (id=$id, model=$model)"
}
