package unnamed;

public interface Transformer<I, O> {
    O apply(final I p0);
}
