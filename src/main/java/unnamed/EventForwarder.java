/*
 * Binds a code, a target and a flag so that each invoke passes them, with the value cast to
 * yads.ef, to yads.rn0.a.
 */
package unnamed;

public final class EventForwarder implements yads.ob3 {
    public final int code;
    public final yads.cf target;
    public final boolean enabled;

    public EventForwarder(int code, yads.cf target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
        this.code = code;
    }

    @Override
    public final void invoke(Object value) {
        yads.rn0.a(target, enabled, code, (yads.ef) value);
    }
}
