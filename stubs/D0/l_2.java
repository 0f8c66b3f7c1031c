/*
 * Stand-in for the chart library's PieData (MPAndroidChart, not served here): one pie series.
 */
package D0;

public class l_2 {
    private final m_2 set;

    public l_2(m_2 set) {
        this.set = set;
    }

    /** The pie series. */
    public m_2 i() {
        return set;
    }

    /** The series with the most entries (the only one). */
    public g_2 f() {
        return set;
    }
}
