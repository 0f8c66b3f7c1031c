/*
 * Stand-in for a library callback interface merged into ComponentDelegate by the shrinker (the
 * code names it listener.ActionListener): one action without arguments.
 */
package listener;

public interface ActionListener {

    void onAction();
}
