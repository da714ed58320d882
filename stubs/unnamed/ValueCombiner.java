// Stands in for Kochava's id selection (ValueCombiner): the primary value, or the secondary when there is none.
package unnamed;

public final class ValueCombiner {
    private ValueCombiner() {
    }

    public static String combine(String primary, String secondary) {
        return primary != null && !primary.isEmpty() ? primary : secondary;
    }
}
