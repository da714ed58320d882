/*
 * Flips whether one contact id is in the fragment's selection and then redraws the view.
 */
package unnamed;

import java.util.AbstractCollection;

public final class SelectionToggler implements kotlin.jvm.functions.Function0 {
    public final ListFragment fragment;
    public final StringTriple triple;

    public SelectionToggler(ListFragment fragment, StringTriple triple) {
        this.fragment = fragment;
        this.triple = triple;
    }

    @Override
    public final Object invoke() {
        String str = this.triple.first;
        ListFragment listFragment = this.fragment;
        AbstractCollection selected = listFragment.selectedContactIds;
        // If add returns false because the id is already present, the id is removed instead, so
        // each call flips membership. This depends on the collection refusing duplicates.
        if (!selected.add(str)) {
            selected.remove(str);
        }
        listFragment.refreshView();
        return kotlin.Unit.INSTANCE;
    }
}
