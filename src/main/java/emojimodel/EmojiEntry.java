/*
 * Pairs an emoji (one code point or a sequence, both handed to Emoji) with the column and row of
 * its sprite-sheet cell. It also carries a flag that marks an entry repeating another. Both
 * constructors set the same three fields.
 */
package emojimodel;

/** An emoji drawn from the emoji sprite sheet: x and y give its cell; duplicates are not listed twice. */
public class EmojiEntry extends Emoji {
    public final int x;
    public final int y;
    public final boolean isDuplicate;

    public EmojiEntry(int codePoint, int x, int y, boolean isDuplicate) {
        super(codePoint);
        this.x = x;
        this.y = y;
        this.isDuplicate = isDuplicate;
    }

    public EmojiEntry(int[] codePoints, int x, int y, boolean isDuplicate) {
        super(codePoints);
        this.x = x;
        this.y = y;
        this.isDuplicate = isDuplicate;
    }
}
