/*
 * Stand-in for Datatransport's SynchronizationGuard.CriticalSection (not served here; the code
 * names it W0.b_2): work run under the guard.
 */
package W0;

public interface b_2 {

    // execute
    Object d();
}
