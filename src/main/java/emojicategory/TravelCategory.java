package emojicategory;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/** Travel, transport and places. */
public final class TravelCategory implements EmojiCategory {
    /** Inclusive code point ranges of this category, in display order. */
    public static final int[][] RANGES = {{0x1F680, 0x1F6C5}, {0x1F3D4, 0x1F3DF}};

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
