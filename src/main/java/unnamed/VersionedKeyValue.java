/*
 * Protobuf-lite message holding an int version as field 1 and a byte payload, keyValue, as field
 * 3. A single default instance is created in the static initialiser and registered with
 * GeneratedMessageLite; newBuilder, parseFrom, parser and the default-instance lookups all go
 * through it. The runtime calls j with a MethodToInvoke to get the field layout, new instances,
 * builders and the parser, which is created lazily once.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageOrBuilder {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    /**
     * Filled on first request inside j and published through this volatile field.
     */
    private static volatile MessageParser<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as the empty byte value, so an unset payload reads as empty.
     */
    private ByteData keyValue_ = ByteData.EMPTY;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements MessageOrBuilder {
        public Builder() {
            super(VersionedKeyValue.defaultInstance());
        }

        @Override
        public final GeneratedMessageLite buildPartial() {
            return e();
        }

        @Override
        public final GeneratedMessageLite getDefaultInstanceForType() {
            return c;
        }
    }

    static {
        // Registering the default instance lets the runtime find it by class when parsing.
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    /**
     * Static setter that takes the message explicitly and writes the field directly on it;
     * getClass throws NullPointerException for a null message.
     */
    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteData.Literal value) {
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = value;
    }

    public static Builder newBuilder() {
        // Each call returns a new builder seeded from the default instance.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses the serialized bytes against the default instance's schema; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static VersionedKeyValue parseFrom(ByteData data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageParser<VersionedKeyValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static VersionedKeyValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteData getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return l();
    }

    @Override
    public final Object j(GeneratedMessageLite.MethodToInvoke method) {
        // Any ordinal without a case ends in throw null, which raises NullPointerException.
        switch (method.ordinal()) {
            case 0:
                // Reports the message as initialised; byte 1 is the runtime's true value.
                return (byte) 1;
            case 2:
                // Lists the Java fields, version_ then keyValue_, that the runtime reads and
                // writes by name.
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                MessageParser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    MessageParser newParser;
                    synchronized (VersionedKeyValue.class) {
                        newParser = PARSER;
                        if (newParser == null) {
                            newParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = newParser;
                        }
                    }
                    return newParser;
                }
                return parser;
            default:
                throw null;
        }
    }

    @Override
    public final GeneratedMessageLite.Builder newBuilderForType() {
        return s();
    }
}
