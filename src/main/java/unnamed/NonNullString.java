/*
 * Wraps a String, rejecting null at construction with NullPointerException.
 */
package unnamed;

public final class NonNullString {

  public final String value;

  public NonNullString(String str) {
    str.getClass();
    value = str;
  }
}
