package unnamed;

public interface MessageProvider {
    /**
     * Gives callers this provider's message as the protobuf type shown.
     */
    androidx.datastore.preferences.protobuf.n getProto();
}
