/*
 * Stand-in for play-services' OnSuccessListener (the code names it e1.f_2): told the result of a
 * task that succeeded.
 */
package e1;

public interface f_2 {

    // onSuccess
    void r(Object result);
}
