/*
 * Stand-in for kotlinx.coroutines' AbstractSharedFlowSlot (the code names it w3.c_2): the base of a
 * slot.
 */
package w3;

public abstract class c_2 {
}
