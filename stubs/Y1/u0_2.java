/*
 * Stand-in for two static helpers the code names Y1.u0_2: play-services Tasks.forResult (G) and
 * material's corner-treatment factory (A: 1 cut corners, any other family rounded corners).
 */
package Y1;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import e1.q_2;

public final class u0_2 {

    public static q_2 G(Object result) {
        return new q_2(result);
    }

    // Tasks.whenAll: the stand-in tasks are done at once, so the combined task is done too
    public static q_2 r0(java.util.Collection tasks) {
        return new q_2(null);
    }

    public static CornerTreatment A(int cornerFamily) {
        return cornerFamily == 1 ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
