/*
 * A single-method hook, so a lambda or method reference can implement it.
 */
package emojipopup;

/** Told by EmojiInputHelper when the emoji board closes, so the toggle shows the emoji icon again. */
public interface EmojiIconCallback {
    void showEmojiIcon();
}
