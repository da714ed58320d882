/*
 * Keeps a default message, an info string and an object table. At construction it decodes an int
 * of flags from the leading chars of info, and the two getters read bits of those flags.
 */
package unnamed;

public final class ProtoMessageInfo implements MessageSchemaInfo {
  public final ProtoMessage defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public ProtoMessageInfo(GeneratedProtoMessage defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
    char first = info.charAt(0);
    if (first < 0xD800) {
      this.flags = first;
    } else {
      // The flags continue over further chars, 13 bits each, until a char below 0xD800.
      int result = first & 0x1FFF;
      int shift = 13;
      int index = 1;
      char c;
      while ((c = info.charAt(index++)) >= 0xD800) {
        result |= (c & 0x1FFF) << shift;
        shift += 13;
      }
      // The terminating char, which is below 0xD800, supplies its bits in full. For example,
      // 0xD801 followed by 0x0005 gives flags = 1 | (5 << 13) = 40961.
      this.flags = result | (c << shift);
    }
  }

  @Override
  public final ProtoMessage getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final boolean hasSecondFlag() {
    return (flags & 2) == 2;
  }

  @Override
  public final int getKind() {
    // Bit 1 takes precedence over bit 4: flags 5 gives 1, flags 4 gives 3, and flags 0 or 2 give
    // 2.
    return (flags & 1) != 0 ? 1 : (flags & 4) == 4 ? 3 : 2;
  }
}
