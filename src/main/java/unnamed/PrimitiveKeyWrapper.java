/*
 * Pairs a key class with a primitive class through the wm6 base. It builds the primitive for a
 * BaseDecoder key by delegating to the factory's b method, whose GeneralSecurityException passes
 * straight through.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyWrapper extends wm6<BaseDecoder, Object> {
    public final wm6.a primitiveFactory;

    public PrimitiveKeyWrapper(Class keyClass, Class primitiveClass,
                               wm6.a primitiveFactory) {
        super(keyClass, primitiveClass);
        this.primitiveFactory = primitiveFactory;
    }

    @Override
    public final Object a(BaseDecoder key) throws GeneralSecurityException {
        return primitiveFactory.b(key);
    }
}
