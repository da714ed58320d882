/*
 * Holds a float min and max plus a static inverted interpolation helper.
 */
package unnamed;

public abstract class FloatRange {
    public float maxValue;
    public float minValue;

    /**
     * f=3, f2=10, f3=0 gives 1 - 0.3 = 0.7; if f2 equals f3 the float division yields infinity or
     * NaN.
     */
    public static float inverseLerp(float f, float f2, float f3) {
        return 1.0f - (f - f3) / (f2 - f3);
    }
}
