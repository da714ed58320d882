package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class PropertyReferenceAdapter extends FunctionReferenceBase {
    public PropertyReferenceAdapter(int arity, KDeclarationContainer owner, String name, String signature) {
        // The owner must be a ClassBasedContainer, or the cast throws. The last argument is 1 when
        // the owner isn't a KClass and 0 otherwise.
        super(arity, CallableReferenceBase.NO_RECEIVER, ((ClassBasedContainer) owner).javaClass(), name, signature, !(owner instanceof KClass) ? 1 : 0);
    }

    public PropertyReferenceAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReferenceBase.NO_RECEIVER, owner, name, signature, flags);
    }

    public PropertyReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
