/*
 * Stand-in for material's NavigationBarMenuView as ViewClickDispatcher's default kind (its item
 * click) reads it: the private menu and presenter.
 */
package z1;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class g_2 {

    // menu
    public MenuBuilder J;

    // presenter
    public MenuPresenter I;
}
