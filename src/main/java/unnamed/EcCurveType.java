/*
 * Protobuf enum of elliptic-curve types with their wire numbers. UNRECOGNIZED has no number, so
 * getNumber logs an error and returns 0 for it.
 */
package unnamed;

public enum EcCurveType implements com.google.crypto.tink.shaded.protobuf.Internal.EnumLite {
  UNKNOWN_CURVE(0),
  NIST_P256(2),
  NIST_P384(3),
  NIST_P521(4),
  CURVE25519(5),
  UNRECOGNIZED(-1),
  ;

  public final int value;

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      Logger3.e("Can't get the number of an unknown enum value.");
      return 0;
    }
    return value;
  }

  EcCurveType(int value) {
    this.value = value;
  }
}
