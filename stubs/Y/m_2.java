/*
 * Stand-in for DataStore's message (androidx.datastore, not served here; the code names it Y.m_2).
 */
package Y;

public class m_2 {
}
