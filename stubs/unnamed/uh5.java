/*
 * Stands in for the R8-renamed menu-provider interface of the support library (no member is called).
 */
package unnamed;

public interface uh5 {
}
