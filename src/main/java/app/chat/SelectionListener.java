/*
 * Single-method callback for a selection change that passes no details of the change.
 */
package app.chat;

public interface SelectionListener {
    void onSelectionChanged();
}
