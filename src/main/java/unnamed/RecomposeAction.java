/*
 * Deferred action that, when invoked, passes a ContentReference's content, locals and parameter to
 * the composer's Z method and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class RecomposeAction implements Function0 {
    public final androidx.compose.runtime.b composer;
    public final ContentReference state;

    public RecomposeAction(androidx.compose.runtime.b composer, ContentReference state) {
        this.composer = composer;
        this.state = state;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // The reference's fields are read at invoke time, not at construction, so changes made to
        // them before invoking are used.
        ContentReference reference = this.state;
        androidx.compose.runtime.b composer = this.composer;
        ContentSlot<Object> content = reference.content;
        LocalsMap locals = reference.locals;
        Object parameter = reference.parameter;
        composer.Z(content, locals, parameter);
        return Unit.INSTANCE;
    }
}
