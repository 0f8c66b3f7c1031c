/*
 * Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl (core 1.12+, named a.a_2 in the
 * code): the base of the API-level controllers O.C0_2 .. O.F0_2 that SheetDialog builds by hand.
 * l0 = setAppearanceLightStatusBars, m0 = setAppearanceLightNavigationBars.
 */
package a;

public abstract class a_2 {

    public abstract void l0(boolean isLight);

    public abstract void m0(boolean isLight);
}
