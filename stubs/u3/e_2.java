/*
 * Stand-in for kotlinx.coroutines' ChannelResult.Failed (the code names it u3.e_2).
 */
package u3;

public class e_2 {
}
