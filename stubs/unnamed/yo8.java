// Stands in for an obfuscated class of an ad SDK that R8 moved into the app's package (its build is not on
// Maven Central), with only what the app's merged dispatchers use: a holder of the int values vu5 hands it.
package unnamed;

public class yo8 {
    public int[] values;
}
