/*
 * Stand-in for concurrent-futures' resolvable future (the code names it Q1.i): a value set once.
 */
package Q1;

public class i {

    public volatile Object value;
}
