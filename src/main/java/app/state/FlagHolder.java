/*
 * Holds one static, mutable Boolean flag that starts as false.
 */
package app.state;

public final class FlagHolder {
    public static Boolean enabled = false;

}
