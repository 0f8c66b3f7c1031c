/*
 * Stand-in for kotlinx.coroutines' ChannelSegment (the code names it u3.g_2).
 */
package u3;

public class g_2 extends x3.t_2 {
}
