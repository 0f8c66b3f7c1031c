/*
 * Stand-in for firebase's Deferred: handlers told when the deferred component is there
 * (whenAvailable, under two names).
 */
package app.service;

public interface Deferred {

    void register(Object handler);

    void submit(Object handler);
}
