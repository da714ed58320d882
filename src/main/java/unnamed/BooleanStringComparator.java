/*
 * Compares two Boolean values by their text forms "true" and "false", handing the two strings to
 * IntCompare.compare; non-Boolean arguments throw ClassCastException.
 */
package unnamed;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders booleans by their string form
public final class BooleanStringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        return ComparisonsKt.compareValues(String.valueOf(booleanValue), String.valueOf(booleanValue2));
    }
}
