/*
 * Single-method callback; onDismiss takes no arguments and returns nothing.
 */
package app.chat;

public interface DismissListener {
    void onDismiss();
}
