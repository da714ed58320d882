/*
 * Wraps a UUID in a nested envelope; the constructor also takes an int and a byte array but keeps
 * only the UUID.
 */
package unnamed;

import java.util.UUID;

public final class UuidEnvelope
{
    public static final class Envelope
    {

        public final UUID uuid;

        public Envelope(UUID uuid, int i, byte payload[])
        {
            this.uuid = uuid;
        }
    }

}
