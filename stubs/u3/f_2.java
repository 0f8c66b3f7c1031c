/*
 * Stand-in for kotlinx.coroutines' ChannelResult companion (the code names it u3.f_2): the failed
 * result a.
 */
package u3;

public final class f_2 {

    public static final e_2 a = new e_2();
}
