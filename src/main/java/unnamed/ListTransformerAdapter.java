/*
 * An adapter whose transformer wraps the stored value as a list of ad source requests.
 */
package unnamed;

import java.util.List;

public final class ListTransformerAdapter extends TransformerAdapter {
    @Override
    public final Transformer<AdSourceRequest, AdSourceRequest> createTransformer() {
        // A new ListTransformer is made on every call, and a value that is not a List throws
        // ClassCastException.
        return new ListTransformer((List) this.value);
    }

    public ListTransformerAdapter(Object o, int i) {
        super(o, i);
    }
}
