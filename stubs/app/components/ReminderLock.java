/*
 * Stand-in for firebase-components' Qualified (the code names it app.components.ReminderLock): the
 * key of a qualified dependency (a cast target only).
 */
package app.components;

public final class ReminderLock {
}
