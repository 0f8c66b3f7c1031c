/*
 * Holds cache, listener and store objects. The Deferred constructor fills all three with fresh
 * objects and registers a RegistryListener on the host. The ListenerList constructor sets only
 * listeners and leaves cache and store null.
 */
package app.registry;

import java.util.ArrayList;

import app.analytics.AnalyticsLogger;
import app.cache.DisabledBreadcrumbSource;
import app.service.Deferred;
import app.util.ListenerList;

public final class ServiceRegistry {
    public volatile Object cache;
    public final Object listeners;
    public volatile Object store;

    public ServiceRegistry(Deferred host) {
        DisabledBreadcrumbSource cacheFactory = new DisabledBreadcrumbSource(7);
        AnalyticsLogger storeFactory = new AnalyticsLogger(6);
        this.cache = cacheFactory;
        this.listeners = new ArrayList();
        this.store = storeFactory;
        host.register(new RegistryListener(this));
    }

    public ServiceRegistry(ListenerList listeners) {
        this.listeners = listeners;
    }
}
