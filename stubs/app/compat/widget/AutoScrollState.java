/*
 * Stand-in for core's AutoScrollHelper.ClampedScroller (private there; the code names it
 * AutoScrollState in app.compat.widget): start and stop time, ramp durations, the value at the
 * stop (delta) and the scroll deltas; computeDelta is its getValueAt.
 */
package app.compat.widget;

final class AutoScrollState {

    long startTime;

    // the stop time, -1 while running
    long lastTime;

    long deltaTime;

    int rampUpMillis;

    int rampDownMillis;

    // the effective ramp-down duration
    int elapsed;

    // the value at the stop
    float delta;

    float deltaX;

    float deltaY;

    float computeDelta(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (lastTime < 0 || currentTime < lastTime) {
            return 0.5f * EdgeScrollTouchListener.clamp((currentTime - startTime) / (float) rampUpMillis, 0.0f, 1.0f);
        }
        return (1.0f - delta) + delta * EdgeScrollTouchListener.clamp((currentTime - lastTime) / (float) elapsed, 0.0f, 1.0f);
    }
}
