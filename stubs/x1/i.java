/*
 * Stand-in for material's NavigationMenuPresenter.NavigationMenuAdapter (private) as
 * ViewClickDispatcher kind 9 uses it: the updateSuspended flag and setCheckedItem.
 */
package x1;

import androidx.appcompat.view.menu.MenuItemImpl;

public class i {

    // updateSuspended
    public boolean f;

    // the checked item
    public MenuItemImpl checkedItem;

    // setCheckedItem
    public void k(MenuItemImpl item) {
        if (checkedItem == item || !item.isCheckable()) return;
        if (checkedItem != null) checkedItem.setChecked(false);
        checkedItem = item;
        item.setChecked(true);
    }
}
