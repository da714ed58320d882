/*
 * On invoke, stores the item in the adapter's item store, then fires the list-changed callback and
 * then the item-click callback with the same item. Because of this order, both callbacks see the
 * store already updated.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ShowFolderAction implements Function0 {
    public ShowFolderAction(TrashAdapter trashAdapter, TrashItem item) {
        this.owner = trashAdapter;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        TrashAdapter owner = this.owner;
        TrashItemStore itemStore = owner.itemStore;
        TrashItem item = this.item;
        itemStore.update(item);
        owner.onListChanged.invoke();
        owner.onItemClicked.invoke(item);
        return Unit.INSTANCE;
    }

    public final TrashAdapter owner;
    public final TrashItem item;
}
