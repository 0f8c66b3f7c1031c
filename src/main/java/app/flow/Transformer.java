/*
 * Sends its values to the given Emitter, taking a continuation alongside.
 */
package app.flow;

public interface Transformer {

   Object transform(Emitter collector, d3.c_2 continuation);

}
