/*
 * Holds three key sets built once at class load, with two, four and five entries.
 */
package unnamed;

public final class PrivateKeySets {
    public static final rk4.a PAIR_KEYS = rk4.a.a("", "");
    public static final rk4.a QUAD_KEYS = rk4.a.a("", "", "", "");
    public static final rk4.a QUINT_KEYS = rk4.a.a("", "", "", "", "");
}
