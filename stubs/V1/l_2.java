/*
 * Stand-in for crash reporting's controller (the code names it V1.l_2). Crash reports go to a
 * server service that is not served here, so it only runs the work handed to it and records
 * nothing: its worker e runs a job at once, its report coordinator m and its report signal q keep
 * no reports.
 */
package V1;

import java.util.concurrent.Callable;

import e1.i;
import e1.q_2;

public final class l_2 {

    public static final class Worker {
        public final Queue a = new Queue();
    }

    public static final class Queue {
        public q_2 b(Callable job) {
            try {
                // Runs the job on the calling thread and turns a failure into a null result,
                // unlike the real worker, whose task fails with the exception.
                return new q_2(job.call());
            } catch (Exception e) {
                return new q_2(null);
            }
        }
    }

    public static final class Coordinator {
        // Sends the stored reports; there are none, so the returned task is done at once
        public q_2 i(Object executor, Object sessionId) {
            return new q_2(null);
        }
    }

    public final Worker e = new Worker();

    public final Coordinator m = new Coordinator();

    public final i q = new i();

    // Makes sure the controller runs on its worker; the stand-in has one worker only, so the
    // returned task is done at once
    public static q_2 a(l_2 controller) {
        return new q_2(null);
    }
}
