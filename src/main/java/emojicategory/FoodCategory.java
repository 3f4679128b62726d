package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/** Food and drink. */
public final class FoodCategory implements EmojiCategory {
    /** Inclusive code point ranges of this category, in display order. */
    public static final int[][] RANGES = {{0x1F32D, 0x1F37F}, {0x1F950, 0x1F96B}};

    @Override
    public Emoji[] getEmojis() {
        int count = 0;
        for (int[] range : RANGES) {
            count += range[1] - range[0] + 1;
        }
        Emoji[] emojis = new Emoji[count];
        int i = 0;
        for (int[] range : RANGES) {
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                emojis[i++] = new Emoji(codePoint);
            }
        }
        return emojis;
    }
}
