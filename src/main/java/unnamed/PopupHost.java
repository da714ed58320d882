/*
 * Popup contract: list view, show, dismiss and visibility check.
 */
package unnamed;

import android.widget.ListView;

public interface PopupHost {
    ListView getListView();
    void dismiss();

    boolean isShowing();
    void show();
}
