/*
 * Stand-in for the touch-exploration listener of material's dropdown end icon (a lambda in the
 * library): the end-icon delegate it belongs to, target.
 */
package textfield;

public final class EndIconTouchExplorationListener {

    public final Object target;

    public EndIconTouchExplorationListener(Object target) {
        this.target = target;
    }
}
