/*
 * Holds one int constant, set to 0 in the static initializer.
 */
package unnamed;

public final class Constants {
  public static final int VALUE;

  static {
    VALUE = 0;
    Constants.class.getClassLoader();
  }
}
