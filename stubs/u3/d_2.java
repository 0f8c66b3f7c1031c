/*
 * Stand-in for kotlinx.coroutines' ChannelResult.Closed (the code names it u3.d_2): the close cause.
 */
package u3;

public final class d_2 extends e_2 {

    public final Throwable cause;

    public d_2(Throwable cause) {
        this.cause = cause;
    }
}
