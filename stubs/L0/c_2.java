/*
 * Stand-in for Datatransport's Priority enum (com.google.android.datatransport, not served here;
 * the code names it L0.c_2): the priorities an event can have.
 */
package L0;

public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
