package unnamed;

/**
 * Defines an interface for something that has an integer type.
 */
public interface TypedItem {

  /** Returns an integer type identifier. */
  int getType();
}
