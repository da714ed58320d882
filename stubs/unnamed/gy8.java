// Stands in for the renamed Kotlin Unit that R8-built code returns as gy8.a.
package unnamed;

public final class gy8 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
