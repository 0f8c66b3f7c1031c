/*
 * Stand-in for material's ShapeAppearanceModel.Builder corner-size helper (the code names it
 * E1.j_2). The library reads the size a legacy corner treatment carries; the shapes made here set
 * their sizes explicitly, so there is nothing to take from it.
 */
package E1;

import com.google.android.material.shape.CornerTreatment;

public final class j_2 {

    /**
     * The body is empty, whereas the library returns the legacy size or -1.
     */
    public static void b(CornerTreatment treatment) {
    }
}
