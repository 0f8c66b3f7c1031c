/*
 * Stand-in for firebase-components' ComponentFactory (the code names it
 * app.components.ComponentFactory): makes a component from its container.
 */
package app.components;

import app.container.ComponentContainer;

public interface ComponentFactory {

    Object create(ComponentContainer container);
}
