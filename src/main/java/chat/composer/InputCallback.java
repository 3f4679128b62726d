package chat.composer;

/**
 * Receives send-button clicks from the composers that take an InputCallback.
 */
public interface InputCallback {
    void onSendClicked();
}
