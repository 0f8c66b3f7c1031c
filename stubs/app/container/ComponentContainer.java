/*
 * Stand-in for firebase-components' ComponentContainer (the code names it
 * app.container.ComponentContainer): the dependencies a factory asks for.
 */
package app.container;

import app.components.Qualified;

public interface ComponentContainer {

    Object get(Class type);

    Object getDeferred(Class type);

    Object getProvider(Class type);

    Object getQualified(Qualified key);
}
