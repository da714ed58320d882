/*
 * Pairs each field type with its default value: zero of the matching numeric type, false, the
 * empty string, the empty ByteString, and null for ENUM and MESSAGE.
 */
package unnamed;

import com.google.protobuf.ByteString;
import java.io.Serializable;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(0F),
    DOUBLE(0D),
    BOOLEAN(false),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object value;

    private FieldType(Serializable value) {
        this.value = value;
    }
}
