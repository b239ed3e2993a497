/*
 * Callbacks from a menu: an item change with call info, and an item click.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    void onItemChanged(MenuModel menu, CallInfo info);

    void onMenuItemClicked(MenuModel menu, MenuItem item);
}
