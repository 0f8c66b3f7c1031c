/*
 * Stand-in for crash reporting's deferred handler of the analytics registry (the code names it
 * app.registry.RegistryListener): the registry it belongs to.
 */
package app.registry;

public final class RegistryListener {

    public final ServiceRegistry registry;

    public RegistryListener(ServiceRegistry registry) {
        this.registry = registry;
    }
}
