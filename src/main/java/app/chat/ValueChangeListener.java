/*
 * Single-method callback that receives the new value as an int.
 */
package app.chat;

public interface ValueChangeListener {
    void onValueChanged(int value);
}
