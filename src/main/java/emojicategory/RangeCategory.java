/*
 * getEmojis sizes the array exactly in a first pass, then fills it range by range in a second, one
 * emoji per code point.
 */
package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/** A category made of inclusive code point ranges, shown in order. */
public abstract class RangeCategory implements EmojiCategory {
    private final int[][] ranges;

    /**
     * Keeps the caller's array as given; it is not copied.
     */
    protected RangeCategory(int[][] ranges) {
        this.ranges = ranges;
    }

    @Override
    public Emoji[] getEmojis() {
        int count = 0;
        for (int[] range : ranges) {
            // Both ends count: {5, 7} adds 3.
            count += range[1] - range[0] + 1;
        }
        Emoji[] emojis = new Emoji[count];
        int i = 0;
        for (int[] range : ranges) {
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                emojis[i++] = new Emoji(codePoint);
            }
        }
        return emojis;
    }
}
