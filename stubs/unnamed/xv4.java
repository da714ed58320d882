// Stands in for media3's ListenerSet under its R8 name, with only what NotifyRunnable touches: the holders (d),
// the iteration-finished event (c) and the released flag (g); a holder keeps its listener (a), its flags
// builder (b), whether an event is pending (c) and whether it is released (d).
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class xv4 {
    public interface b {
        void a(Object listener, Object flags);
    }

    public static class FlagsBuilder {
        public Object b() {
            return this;
        }
    }

    public static class c {
        public Object a;
        public FlagsBuilder b = new FlagsBuilder();
        public boolean c;
        public boolean d;
    }

    public final CopyOnWriteArraySet<c> d = new CopyOnWriteArraySet<>();
    public b c;
    public boolean g;
}
