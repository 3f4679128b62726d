/*
 * A single-method hook, so a lambda or method reference can implement it.
 */
package emojipopup;

/** Told by EmojiInputHelper when the emoji board opens, so the toggle shows the keyboard icon. */
public interface KeyboardIconCallback {
    void showKeyboardIcon();
}
