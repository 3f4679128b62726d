/*
 * Implementers must supply getEmojis; getIcon returns 0 unless overridden.
 */
package emojimodel;

/** A tab of the emoji keyboard: its emojis in display order and its tab icon (0 for none). */
public interface EmojiCategory {
    Emoji[] getEmojis();

    default int getIcon() {
        return 0;
    }
}
