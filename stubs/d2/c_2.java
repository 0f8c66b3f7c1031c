/*
 * Stand-in for crash reporting's settings (the code names them d2.c_2): the time they were made.
 * Crash reports go to a server service that is not served here.
 */
package d2;

public class c_2 {

    public final long createdAt;

    public c_2(long createdAt) {
        this.createdAt = createdAt;
    }
}
