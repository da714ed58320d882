/*
 * Stands in for the R8-renamed pair class of the support library (first in a, second in b).
 */
package unnamed;

public class p66 {
    public Object a;
    public Object b;
}
