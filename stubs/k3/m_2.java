/*
 * Stand-in for Kotlin's Ref.ObjectRef (the code names it k3.m_2): a field type only.
 */
package k3;

/**
 * Has no element field, unlike Ref.ObjectRef.
 */
public class m_2 {
}
