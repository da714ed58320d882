/*
 * Creates a new instance by casting the message to the datastore protobuf type and returning its
 * l() result.
 */
package unnamed;

public final class ProtoBuilderFactory implements NewInstanceSchema {
    @Override
    public final ProtoMessage newInstance(Object message) {
        return ((ProtoMessage) message).l();
    }
}
