/*
 * Adapts one stored argument object to two callback interfaces: createDialog reads it as a Map and
 * returns a ServiceOwner configured with it, while a forwards it, cast to x4.a, together with the
 * result, owner and callback, to a static helper.
 */
package unnamed;

import java.util.Map;

public final class DialogFactory implements ResultMapper3, com.applovin.impl.x4.b {
    public final Object arguments;

    public DialogFactory(Object arguments) {
        this.arguments = arguments;
    }

    @Override
    public Object createDialog(androidx.fragment.app.f manager) {
        Map argStrings = (Map) arguments;
        ServiceOwner dialog = new ServiceOwner();
        dialog.setParams(argStrings);
        return dialog;
    }

    @Override
    public void a(boolean result, Object owner, Object callback) {
        com.applovin.impl.x4.b((com.applovin.impl.x4.a) arguments, result, owner, callback);
    }
}
