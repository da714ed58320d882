/*
 * Base for factories that turn a KeyT key into a PrimitiveT primitive, keeping the Class of each
 * type. Subclasses implement getPrimitive, which may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactory<KeyT extends BaseDecoder, PrimitiveT> {
    public final Class<KeyT> keyClass;
    public final Class<PrimitiveT> primitiveClass;

    public PrimitiveFactory(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    public PrimitiveFactory() {
        throw null;
    }

    public interface PrimitiveConstructor<KeyT extends BaseDecoder, PrimitiveT> {
        PrimitiveT constructPrimitive(KeyT key) throws GeneralSecurityException;
    }

    public abstract PrimitiveT getPrimitive(KeyT keyt) throws GeneralSecurityException;
}
