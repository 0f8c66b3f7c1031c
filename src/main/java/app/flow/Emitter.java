/*
 * Accepts one value at a time through emit, along with a continuation.
 */
package app.flow;

public interface Emitter {

   Object emit(Object value, b3.d_2 continuation);

}
