package unnamed;

import java.util.AbstractCollection;

public final class SelectionToggler implements NoArgFunction {
    public final ItemListFragment fragment;
    public final StringTriple triple;

    public SelectionToggler(ItemListFragment fragment, StringTriple triple) {
        this.fragment = fragment;
        this.triple = triple;
    }

    @Override
    public final Object invoke() {
        String str = this.triple.first;
        ItemListFragment listFragment = this.fragment;
        AbstractCollection selected = listFragment.selectedItems;
        // add returns false when the item is already present, so one call toggles membership.
        if (!selected.add(str)) {
            selected.remove(str);
        }
        // Refreshes after either change, so the UI matches the set.
        listFragment.refreshSelection();
        return VoidResult.INSTANCE;
    }
}
