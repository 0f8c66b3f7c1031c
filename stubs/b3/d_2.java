/*
 * Stand-in for Kotlin's Continuation (kotlin-stdlib is not served here; the code names it b3.d_2):
 * where a suspended call resumes.
 */
package b3;

public interface d_2 {
}
