/*
 * Stand-in for play-services' SuccessContinuation (the code names it e1.h_2): the next task made
 * from a result.
 */
package e1;

public interface h_2 {

    q_2 m(Object result);
}
