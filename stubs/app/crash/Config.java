/*
 * Stand-in for crash reporting's settings value: a field type only.
 */
package app.crash;

public class Config {
}
