/*
 * Stand-in for crash reporting's list of proxies (the code names it app.util.ListenerList): a
 * parameter type only.
 */
package app.util;

import java.util.ArrayList;

public final class ListenerList extends ArrayList {
}
