/*
 * Single-method callback that runs an action with no arguments or result.
 */
package app.chat;

public interface ActionListener {
    void perform();
}
