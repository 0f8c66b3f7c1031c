/*
 * Holds a fixed-length float sample array, a gain starting at 1, and a position starting at 0.
 */
package app.buffer;

public final class SampleBuffer {
    public final float[] buffer;
    public float gain;
    public int position = 0;

    public SampleBuffer(int i, boolean z) {
        this.buffer = new float[i];
        this.gain = 1.0f;
    }
}
