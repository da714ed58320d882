package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A click action picked by kind; target must be the type that kind casts to. Kind 0 closes the
 * scheduler's editor (the category footer's dismiss).
 */
public final class ClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public ClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Scheduler) this.target).hideEditor();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ClickAction kind " + this.kind);
        }
    }
}
