/*
 * Protobuf lite message with an optional params field (number 2) and a version field (number 3),
 * built on the shaded runtime. The static block registers DEFAULT_INSTANCE with the runtime, and
 * newBuilder and parseFrom both start from that instance. j supplies the runtime with schema,
 * instances, builders and the parser.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.n;

public final class ParamsVersionedMessage extends n<ParamsVersionedMessage, ParamsVersionedMessage.Builder> implements MessageOrBuilder {
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile MessageParser<ParamsVersionedMessage> PARSER;
    public static final int VERSION_FIELD_NUMBER = 3;
    private static final ParamsVersionedMessage DEFAULT_INSTANCE = new ParamsVersionedMessage();
    /**
     * Bit 0 records whether params_ has been set.
     */
    private int bitField0_;
    private MessageParams params_;
    private int version_;

    public static final class Builder extends n.a<ParamsVersionedMessage, Builder> implements MessageOrBuilder {
        public Builder() {
            super(ParamsVersionedMessage.getDefaultInstance());
        }

        @Override
        public final n buildPartial() {
            return e();
        }

        @Override
        public final n getDefaultInstanceForType() {
            return this.c;
        }
    }

    static {
        n.x(ParamsVersionedMessage.class, DEFAULT_INSTANCE);
    }

    public static void setParams(ParamsVersionedMessage paramsVersionedMessage, MessageParams params) {
        // getClass() throws a NullPointerException for a null message before any field is written.
        paramsVersionedMessage.getClass();
        paramsVersionedMessage.params_ = params;
        paramsVersionedMessage.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.i();
    }

    public static ParamsVersionedMessage parseFrom(ProtoByteString byteString, com.google.crypto.tink.shaded.protobuf.i extensionRegistry) throws InvalidProtocolBufferException {
        return n.u(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ParamsVersionedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null: an unset params_ reads as the default MessageParams instance.
     */
    public final MessageParams getParams() {
        MessageParams params = this.params_;
        return params == null ? MessageParams.getDefaultInstance() : params;
    }

    @Override
    public final n getDefaultInstanceForType() {
        return l();
    }

    // Answers the runtime's requests, selected by the request's ordinal.
    @Override
    public final Object j(n.f method) {
        // Ordinal 0 gives 1, 2 gives the schema built from the listed field names, and 3 gives a
        // new empty message. Ordinal 4 gives a new Builder, 5 gives DEFAULT_INSTANCE and 6 gives
        // the shared parser; 1 and any other ordinal throw.
        int ordinal = method.ordinal();
        if (ordinal != 0) {
            if (ordinal == 2) {
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "params_", "version_"});
            }
            if (ordinal != 3) {
                if (ordinal == 4) {
                    return new Builder();
                }
                if (ordinal != 5) {
                    if (ordinal == 6) {
                        MessageParser<ParamsVersionedMessage> parser = PARSER;
                        // Double-checked locking on the volatile PARSER creates the parser at most
                        // once, and other threads see it fully built.
                        if (parser == null) {
                            synchronized (ParamsVersionedMessage.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new n.b<>();
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ParamsVersionedMessage();
        }
        return (byte) 1;
    }

    @Override
    public final n.a newBuilderForType() {
        return s();
    }
}
