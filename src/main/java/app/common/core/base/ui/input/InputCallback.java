/*
 * onSend takes no parameters, so the implementer reads the message box itself.
 */
package app.common.core.base.ui.input;

/** The owner of an InputBinding: called when the user sends the typed text. */
public interface InputCallback {
    void onSend();
}
