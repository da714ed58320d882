// Stands in for the provider class that Defaults2 builds once with a kind number (R8 renamed; nothing in the
// first commit shows more of it).
package unnamed;

public final class DefaultProvider {
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }
}
