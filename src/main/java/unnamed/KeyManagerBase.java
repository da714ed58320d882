/*
 * Abstract base pairing a Tink Bytes identifier with a serialization class, which the one-argument
 * constructor sets to KeySerialization; subclasses supply getPrimitive to turn a serialization
 * into an AbstractFlagProvider.
 */
package unnamed;

import com.google.crypto.tink.util.Bytes;
import java.security.GeneralSecurityException;

public abstract class KeyManagerBase<SerializationT extends SerializationBase> {
    public final Bytes primitiveFactory;
    public final Class<SerializationT> serializationClass;

    public interface KeyFactory<SerializationT extends SerializationBase> {
        AbstractFlagProvider create(KeySerialization serialization) throws GeneralSecurityException;
    }

    public interface ParsingFunction {
        Parameters create(ProtoParametersSerialization keySerialization) throws GeneralSecurityException;
    }

    public KeyManagerBase(Bytes identifier) {
        this.primitiveFactory = identifier;
        // The double cast is unchecked, since generics are erased, so the stored class is
        // KeySerialization whatever SerializationT is.
        this.serializationClass = (Class<SerializationT>) (Class) KeySerialization.class;
    }

    public KeyManagerBase() {
        throw null;
    }

    public abstract AbstractFlagProvider getPrimitive(KeySerialization serialization) throws GeneralSecurityException;
}
