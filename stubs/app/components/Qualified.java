/*
 * Stand-in for firebase-components' Qualified: the key of a qualified dependency (a cast target
 * only).
 */
package app.components;

public final class Qualified {
}
