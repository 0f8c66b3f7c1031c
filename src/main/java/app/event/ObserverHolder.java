package app.event;

import j0.E_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers sit in a copy-on-write list, so they can be iterated while observers are added or
 * removed.
 */
public final class ObserverHolder {
    public final CopyOnWriteArrayList observers;
    public k3.f_2 target;
    public boolean sticky;
    public int kind;
    public Object payload;

    public ObserverHolder(boolean z3) {
        this.sticky = z3;
        this.observers = new CopyOnWriteArrayList();
    }

    /**
     * Holders built from an activity are sticky. Holders built from the manager are not, and their
     * kind is always 7.
     */
    public ObserverHolder(PinLockActivity activity, int i10) {
        this(true);
        this.kind = i10;
        this.payload = activity;
    }

    public ObserverHolder(E_2 manager) {
        this(false);
        this.kind = 7;
        this.payload = manager;
    }
}
