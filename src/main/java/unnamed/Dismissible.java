/*
 * Callback contract for anything that can be closed through one no-argument call.
 */
package unnamed;

public interface Dismissible {
    void dismiss();
}
