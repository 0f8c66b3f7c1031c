/*
 * Joins Transformer and Emitter, so one object can both transform and emit.
 */
package app.flow;

public interface Pipeline extends Transformer, Emitter {
}
