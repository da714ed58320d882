/*
 * A mapper that returns its input cast to MappedValue, failing on any other type.
 */
package unnamed;

public final class CastFunction implements Mapper {
    @Override
    public final Object apply(Object obj) {
        MappedValue it = (MappedValue) obj;
        return it;
    }
}
