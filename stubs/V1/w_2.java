/*
 * Stand-in for kotlinx.coroutines' Symbol (the code names it V1.w_2): a named marker compared by
 * reference.
 */
package V1;

public final class w_2 {

    public final String symbol;

    public w_2(String symbol, int kind) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
