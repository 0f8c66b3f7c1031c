/*
 * Stand-in for a firebase component interface (the code names it app.core.CoreService): a class
 * literal only.
 */
package app.core;

public interface CoreService {
}
