package emojilisteners;

/**
 * The key listener an emoji keyboard holder keeps for its input: the keyboard's backspace key is
 * sent to the input field it stands for (ClickListener3 kind 12).
 */
public interface EmojiKeyListener {
}
