/*
 * Stand-in for material's BottomNavigationMenuView (a NavigationBarMenuView), cast to in
 * ViewClickDispatcher's default kind.
 */
package l1;

public class b_2 extends z1.g_2 {
}
