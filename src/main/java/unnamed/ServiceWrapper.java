/*
 * Holds one delegate passed at construction and declares no methods of its own.
 */
package unnamed;

public final class ServiceWrapper
    implements yads.dn0
{

    public final yads.x00 delegate;

    public ServiceWrapper(yads.x00 delegate)
    {
        this.delegate = delegate;
    }
}
