// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component whose b.f supplies the ContextLoader.
package ads_mobile_sdk;

import java.util.function.Supplier;

public class ua {
    public final Component b;

    public ua(Component b) {
        this.b = b;
    }

    public static class Component {
        public final Supplier<Object> f;

        public Component(Supplier<Object> f) {
            this.f = f;
        }
    }
}
