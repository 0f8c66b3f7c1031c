/*
 * Stand-in for crash reporting's settings value (the code names it app.tasks2.Config): a field type
 * only.
 */
package app.tasks2;

public class Config {
}
