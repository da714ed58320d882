/*
 * FunctionReference subclass whose constructors supply the receiver and flags. The first
 * constructor casts the owner to ClassBasedDeclarationContainer, so any other owner fails. It
 * unwraps the owner's Java class and sets flags to 1 unless the owner is a KClass. The others pass
 * owner and flags through, using NO_RECEIVER unless a receiver is given.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class PropertyReferenceAdapter extends FunctionReference {
    public PropertyReferenceAdapter(int arity, KDeclarationContainer owner, String name, String signature) {
        super(arity, CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) owner).getJClass(), name, signature, !(owner instanceof KClass) ? 1 : 0);
    }

    public PropertyReferenceAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    public PropertyReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
