/*
 * An AEAD primitive that keeps a reference to the delegate primitive it wraps.
 */
package unnamed;

public final class WrappedAead implements AeadPrimitive
{
    public final AeadPrimitive delegate;

    public WrappedAead(AeadPrimitive delegate, byte[] bytes, byte[] otherBytes)
    {
        this.delegate = delegate;
    }
}
