/*
 * A callback told when a menu item changes and when a menu item is clicked.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuPresenterCallback {
    void onMenuChanged(androidx.appcompat.view.menu.MenuBuilder menu, androidx.appcompat.view.menu.MenuItemImpl item);

    void onMenuItemClick(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem menuItem);
}
