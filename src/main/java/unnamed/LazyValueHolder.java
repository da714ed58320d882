/*
 * Lazily stores a value with double-checked locking on the holder itself: the first getOrInit call
 * with a non-null argument fixes the value and sets state to INITIAL, and later arguments are
 * ignored.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

public class LazyValueHolder {

  public volatile StateEnum state;
  public volatile ValueType value;

  public final ValueType getOrInit(ValueType defaultObject) {
    // A null argument leaves value null, so the next call tries again.
    if (value == null) {
      synchronized (this) {
        if (value == null) {
          try {
            // Keeps the checked catch clause below legal
            if (false) {
              throw (InvalidProtocolBufferException) null;
            }
            value = defaultObject;
            state = StateEnum.INITIAL;
          } catch (InvalidProtocolBufferException e) {
            value = defaultObject;
            state = StateEnum.INITIAL;
          }
        }
      }
    }
    return value;
  }
}
