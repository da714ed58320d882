// Stands in for the Kochava SDK's scalar JSON value (no first-commit file defines it), with only the member
// JsonArrayWrapper calls: coerce hands back the value to compare a scalar with.
package unnamed;

public final class JsonScalar {
    private JsonScalar() {
    }

    public static Object coerce(Object value) {
        return value;
    }
}
