/*
 * Combines a set of AEAD primitives into one by resolving only the set's primary entry. Input and
 * output primitive types are both AeadPrimitive. A shared instance is exposed as a constant, along
 * with a key-type descriptor that pairs the output-prefix key format class with a primitive
 * factory.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesKeyManager implements PrimitiveWrapping<AeadPrimitive, AeadPrimitive>
{
    public static final AesKeyManager INSTANCE = new AesKeyManager();

    public static final PrimitiveKeyWrapper KEY_TYPE = new PrimitiveKeyWrapper(
            OutputPrefixKeyFormat.class,
            AeadPrimitive.class,
            new PrimitiveFactory());

    @Override
    public final Class<AeadPrimitive> getPrimitiveClass()
    {
        return AeadPrimitive.class;
    }

    @Override
    public final Object wrap(PrimitiveSource primitiveSet, AnnotationSet entries, PrimitiveResolver resolver)
            throws GeneralSecurityException
    {
        // The global monitoring registry is touched only when annotations are present, and
        // getClass here only forces a null check on the instance.
        if (!entries.values.isEmpty())
        {
            MonitoringRegistry.Global.instance().getClass();
        }

        // Any PrimitiveSource that is not a PrimitiveEntrySet fails this cast with
        // ClassCastException.
        PrimitiveEntrySet entrySet = (PrimitiveEntrySet)primitiveSet;

        // Only the primary entry is resolved, so the returned primitive is the primary's own and
        // the set's other entries play no part in the result.
        AeadPrimitive primitive = (AeadPrimitive)resolver.resolve(entrySet.getPrimary());

        new KeyHolder(primitive, entrySet.getPrimary().keyId);

        return primitive;
    }

    @Override
    public final Class<AeadPrimitive> getInputPrimitiveClass()
    {
        return AeadPrimitive.class;
    }

    /**
     * Marker AEAD type with no members of its own.
     */
    public static final class EmptyKey implements AeadPrimitive
    {
    }

    public static final class KeyHolder
    {
        public final AeadPrimitive key;

        public KeyHolder(AeadPrimitive key, int keyId)
        {
            this.key = key;
        }
    }
}
