/*
 * Stand-in for the activity-result callback interface under the name the code gives it (e.c_2):
 * one result, of any type.
 */
package e;

public interface c_2 {

    void a(Object result);
}
