/*
 * Single-method callback; onComplete takes no arguments and returns nothing.
 */
package app.chat;

public interface CompleteListener {
    void onComplete();
}
