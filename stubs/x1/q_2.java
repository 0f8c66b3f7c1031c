/*
 * Stand-in for material's NavigationMenuPresenter as ViewClickDispatcher kind 9 (its item click)
 * reads it: the private adapter and the package-private menu.
 */
package x1;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.internal.NavigationMenuPresenter;

public class q_2 extends NavigationMenuPresenter {

    // adapter
    public i j;

    // menu
    public MenuBuilder h;
}
