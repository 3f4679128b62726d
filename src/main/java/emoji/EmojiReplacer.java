package emoji;

/**
 * Marks the object that turns emoji text into images for the emoji views; FootBallFanApp sets it on
 * EmojiManager (its emoji provider when that is one, else EmojiManager.DEFAULT_REPLACER).
 */
public interface EmojiReplacer {
}
