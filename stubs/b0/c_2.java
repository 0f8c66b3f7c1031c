/*
 * Stand-in for DataStore preferences' update lambda (androidx.datastore, not served here; the code
 * names it b0.c_2): the transform an update applies.
 */
package b0;

public final class c_2 {

    public final j3.p_2 transform;

    public final d3.c_2 continuation;

    public c_2(j3.p_2 transform, d3.c_2 continuation) {
        this.transform = transform;
        this.continuation = continuation;
    }
}
