/*
 * Message contract that compares with its own type and reports schemas and extensions.
 */
package unnamed;

public interface ProtoMessageLite<T extends ProtoMessageLite<T>> extends Comparable<T> {
    FieldSchema getFieldSchema();
    LiteSchema getLiteSchema();
    boolean hasExtensions();
}
