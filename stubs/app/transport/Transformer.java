/*
 * Stand-in for datatransport's Transformer (the code names it app.transport.Transformer): turns an
 * event into the bytes sent.
 */
package app.transport;

public interface Transformer {

    Object transform(Object event);
}
