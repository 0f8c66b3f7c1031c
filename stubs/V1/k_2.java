/*
 * Stand-in for crash reporting's uncaught-exception job (the code names it V1.k_2). Crash
 * reports go to a server service that is not served here, so the job records nothing.
 */
package V1;

import java.util.concurrent.Callable;

import N0.s_2;

public final class k_2 implements Callable {

    // The controller the job belongs to
    public l_2 e;

    public k_2(l_2 controller, long timestamp, Throwable throwable, Thread thread, s_2 settings) {
        // Keeps only the controller and drops the other arguments, which the real job keeps for
        // its report.
        this.e = controller;
    }

    @Override
    public Object call() {
        return null;
    }
}
