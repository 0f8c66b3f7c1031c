/*
 * Stand-in for customview's AbsSavedState.EMPTY_STATE (an anonymous subclass with no super
 * state), which the code names EmptyState beside its copy of AbsSavedState (ParcelableState).
 */
package app.parcel2;

public final class EmptyState extends ParcelableState {
    public EmptyState() {
        super();
    }
}
