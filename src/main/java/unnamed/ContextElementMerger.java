package unnamed;

public final class ContextElementMerger implements rl3 {
    @Override
    public final Object invoke(Object currentContext, Object elem) {
        ti8 current = (ti8) currentContext;
        bi1.b element = (bi1.b) elem;
        if (current != null) return current;
        if (!(element instanceof ti8)) return null;
        return (ti8) element;
    }
}
