/*
 * Click listener bound to one EmailLeak. On click it hands that item to the adapter's onItemClick,
 * which it reads at click time.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final LeaksAdapter presenter;
    public final EmailLeak item;

    public ItemClickListener(LeaksAdapter presenter, EmailLeak item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onItemClick.invoke(this.item);
    }
}
