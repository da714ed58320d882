package unnamed;

public final class ForwardingFunction implements OneArgFunction {
    @Override
    public final Object invoke(Object obj) {
        return yads.w51.g(obj);
    }
}
