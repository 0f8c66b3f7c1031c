/*
 * Stand-in for core's DifferentialMotionFlingTarget (core 1.13, newer than the core served here;
 * the code names it P.v_2): a view that flings by a velocity, reports its scroll factor and stops
 * its fling.
 */
package P;

public interface v_2 {

    // startDifferentialMotionFling: false when nothing was flung
    boolean a(float velocity);

    // getScaledScrollFactor
    float j();

    // stopDifferentialMotionFling
    void o();
}
