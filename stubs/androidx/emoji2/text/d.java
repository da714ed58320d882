// Stands in for emoji2's EmojiCompat under R8's name `d` (emoji2, not on the class path): its loader
// callback `i` (`a` = onFailed), metadata loader `h` (`a` = load) and config `c` (`a` = its loader).
package androidx.emoji2.text;

public class d {
    public abstract static class i {
        public abstract void a(Throwable throwable);
    }

    public interface h {
        void a(i callback);
    }

    public static class c {
        public final h a;

        public c(h a) {
            this.a = a;
        }
    }
}
