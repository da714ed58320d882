/*
 * Supplies a ProtoMessage to whoever holds this interface.
 */
package unnamed;

public interface MessageProvider {
    ProtoMessage getProto();
}
