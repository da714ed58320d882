/*
 * Defers selecting a big-file entry on a given row.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class DeferredUpdateAction implements Function0 {

    public final BigFileAdapter owner;

    public final BigFileAdapter.ViewHolder state;

    public final FileItem request;

    public final int flags;

    public DeferredUpdateAction(BigFileAdapter bigFileAdapter, BigFileAdapter.ViewHolder viewHolder, FileItem request, int flags) {
        this.owner = bigFileAdapter;
        this.state = viewHolder;
        this.request = request;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        FileItem request = this.request;
        int flags = this.flags;
        BigFileAdapter bigFileAdapter = this.owner;
        // selectItem runs first, and then onItemsChanged and onSelectAllToggled fire in that
        // order. This means both listeners see the selection after it has been updated.
        bigFileAdapter.selectItem(this.state, request, flags);
        bigFileAdapter.getOnItemsChanged().invoke();
        bigFileAdapter.getOnSelectAllToggled().invoke();
        return Unit.INSTANCE;
    }
}
