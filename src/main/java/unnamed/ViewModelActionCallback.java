/*
 * Deferred callback that, when invoked, passes the stored PushScreenAction to whatever onAction
 * function the owner holds at that moment and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionCallback implements Function0 {
    public final ActionHost owner;
    public final PushScreenAction item;

    public ViewModelActionCallback(ActionHost owner, PushScreenAction item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        owner.getOnAction().invoke(item);
        return Unit.INSTANCE;
    }
}
