/*
 * Contract for anything that can report a CharSequence label.
 */
package unnamed;

public interface Labeled {
    CharSequence getLabel();
}
