/*
 * Single-method callback; onUpdate takes no arguments and returns nothing.
 */
package app.chat;

public interface UpdateListener {
    void onUpdate();
}
