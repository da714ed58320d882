/*
 * Turns a Creator callback into a KeyPrimitiveFactory. The class goes to the superclass, and each
 * createPrimitive call hands the key to the creator and lets its GeneralSecurityException
 * propagate.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveFactoryAdapter extends KeyPrimitiveFactory<BaseDecoder, KeyPrimitive> {
    public final KeyPrimitiveFactory.Creator factory;

    public PrimitiveFactoryAdapter(Class cls, KeyPrimitiveFactory.Creator creator) {
        super(cls);
        this.factory = creator;
    }

    @Override
    public final KeyPrimitive createPrimitive(BaseDecoder key) throws GeneralSecurityException {
        return this.factory.create(key);
    }
}
