/*
 * Keeps state in one volatile field updated atomically through STATE_UPDATER, which finds that
 * field by the name "_state".
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends w3.c_2 {
   private volatile Object _state;
   public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class,
            Object.class, "_state");

}
