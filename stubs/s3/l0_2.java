/*
 * Stand-in for kotlinx.coroutines' Waiter (the code names it s3.l0_2): told the segment and slot
 * it waits in.
 */
package s3;

public interface l0_2 {

    void a(x3.t_2 segment, int index);
}
