/*
 * Stand-in for firebase's Deferred (the code names it app.service.ServiceHost): handlers told when
 * the deferred component is there (whenAvailable, under two names).
 */
package app.service;

public interface ServiceHost {

    void register(Object handler);

    void submit(Object handler);
}
