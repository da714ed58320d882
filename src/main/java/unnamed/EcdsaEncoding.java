/*
 * Maps each ECDSA encoding constant to its protobuf number, with UNRECOGNIZED holding -1 for
 * values outside the list.
 */
package unnamed;

/**
 * Protocol Buffers enum wrapping only a number.
 */
public enum EcdsaEncoding implements com.google.crypto.tink.shaded.protobuf.p.a {
  UNKNOWN_ENCODING(0),
  IEEE_P1363(1),
  DER(2),
  UNRECOGNIZED(-1),
  ;

  public final int value;

  EcdsaEncoding(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no real number, so it is passed to ErrorReporter.report, and 0 is returned
    // if that call returns.
    if (this == UNRECOGNIZED) {
      ErrorReporter.report(
          "Can't get the number of an unknown enum value.");
      return 0;
    }
    return value;
  }
}
