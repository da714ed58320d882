/*
 * Immutable value holder for a single non-null encoding name, with equality, hashing and text form
 * all derived from that name alone.
 */
package unnamed;

public final class Encoding {
    public final String name;
    public Encoding(String name) {
        if (name != null) {
            this.name = name;
            return;
        }
        // If the fail call returns normally, throw null still raises a NullPointerException, so no
        // instance is built with a null name.
        ResourceErrors.fail("name is null");
        throw null;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Encoding) {
            String pkgName = ((Encoding) o).name;
            return this.name.equals(pkgName);
        }
        return false;
    }
    @Override
    public final int hashCode() {
        int i = name.hashCode() ^ 1000003;
        return i;
    }
    @Override
    public final String toString() {
        StringBuilder pool = new StringBuilder("Encoding{name=\"");
        pool.append(name);
        pool.append("\"}");
        return pool.toString();
    }
}
