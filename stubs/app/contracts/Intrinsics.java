/*
 * Stand-in for Kotlin's Intrinsics: the null check of an expression value.
 */
package app.contracts;

public final class Intrinsics {

    public static void checkNotNull(Object value, String expression) {
        // Adds " must not be null" to the message, unlike Kotlin, which throws with the message as
        // given.
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }
}
