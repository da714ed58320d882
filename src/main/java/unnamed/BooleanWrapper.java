/*
 * Immutable boolean box compared by value. hashCode maps false to 1 and true to 0, so equal
 * wrappers hash alike. A freshly built false wrapper equals the shared FALSE.
 */
package unnamed;

/**
 * Immutable wrapper around a boolean value.
 */
public final class BooleanWrapper {

  public final boolean value;

  public BooleanWrapper(boolean value)
  {
    this.value=value;
  }

  public static final BooleanWrapper FALSE = new BooleanWrapper(false);

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BooleanWrapper that = (BooleanWrapper) o;

    return value == that.value;
  }

  @Override
  public final int hashCode() {
    return (!value ? 1 : 0);
  }
}
