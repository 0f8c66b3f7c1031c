/*
 * Stand-in for a DataStore value holder (androidx.datastore, not served here; the code names it
 * Y.r_2): a field type only.
 */
package Y;

public class r_2 {
}
