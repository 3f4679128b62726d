/*
 * Supplies one emoji category as a fixed table: a static array of entries in display order,
 * returned whole by getEmojis, plus a drawable resource id for the category's icon from getIcon.
 * Nothing is computed at runtime; the table is built once when the class initialises and is shared
 * by every instance.
 */
package app.emoji;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import emojimodel.EmojiEntry;

import emojimodel.EmojiCategory;
import emojimodel.Emoji;

/**
 * Keeps no instance state, so any number of instances return the same array and the same icon id.
 */
public final class ActivityEmojiCategory implements EmojiCategory {

    // emojis listed in this category, in display order
    public static final EmojiEntry[] EMOJIS = new EmojiEntry[]{
            new EmojiEntry(0x1F383, 8, 17, false), new EmojiEntry(0x1F384, 8, 18, false),
            new EmojiEntry(0x1F386, 8, 25, false), new EmojiEntry(0x1F387, 8, 26, false),
            new EmojiEntry(0x2728, 49, 48, false), new EmojiEntry(0x1F388, 8, 27, false),
            new EmojiEntry(0x1F389, 8, 28, false), new EmojiEntry(0x1F38A, 8, 29, false),
            new EmojiEntry(0x1F38B, 8, 30, false), new EmojiEntry(0x1F38D, 8, 32, false),
            new EmojiEntry(0x1F38E, 8, 33, false), new EmojiEntry(0x1F38F, 8, 34, false),
            new EmojiEntry(0x1F390, 8, 35, false), new EmojiEntry(0x1F391, 8, 36, false),
            new EmojiEntry(0x1F380, 8, 14, false), new EmojiEntry(0x1F381, 8, 15, false),
            new EmojiEntry(new int[]{0x1F397, 65039}, 8, 40, false), new EmojiEntry(new int[]{0x1F39F, 65039}, 8, 45, false),
            new EmojiEntry(0x1F3AB, 9, 5, false), new EmojiEntry(new int[]{0x1F396, 65039}, 8, 39, false),
            new EmojiEntry(0x1F3C6, 10, 19, false), new EmojiEntry(0x1F3C5, 10, 18, false),
            new EmojiEntry(0x1F947, 41, 42, false), new EmojiEntry(0x1F948, 41, 43, false),
            new EmojiEntry(0x1F949, 41, 44, false), new EmojiEntry(0x26BD, 48, 26, false),
            new EmojiEntry(0x26BE, 48, 27, false), new EmojiEntry(0x1F3C0, 9, 26, false),
            new EmojiEntry(0x1F3D0, 11, 33, false), new EmojiEntry(0x1F3C8, 10, 26, false),
            new EmojiEntry(0x1F3C9, 10, 27, false), new EmojiEntry(0x1F3BE, 9, 24, false),
            new EmojiEntry(0x1F3B1, 9, 11, false), new EmojiEntry(0x1F3B3, 9, 13, false),
            new EmojiEntry(0x1F3CF, 11, 32, false), new EmojiEntry(0x1F3D1, 11, 34, false),
            new EmojiEntry(0x1F3D2, 11, 35, false), new EmojiEntry(0x1F3D3, 11, 36, false),
            new EmojiEntry(0x1F3F8, 12, 22, false), new EmojiEntry(0x1F94A, 41, 45, false),
            new EmojiEntry(0x1F94B, 41, 46, false), new EmojiEntry(0x1F945, 41, 41, false),
            new EmojiEntry(0x1F3AF, 9, 9, false), new EmojiEntry(0x26F3, 48, 41, false),
            new EmojiEntry(new int[]{0x26F8, 65039}, 48, 45, false), new EmojiEntry(0x1F3A3, 8, 49, false),
            new EmojiEntry(0x1F3BD, 9, 23, false), new EmojiEntry(0x1F3BF, 9, 25, false),
            new EmojiEntry(0x1F6F7, 37, 22, false), new EmojiEntry(0x1F94C, 41, 47, false),
            new EmojiEntry(0x1F3AE, 9, 8, false), new EmojiEntry(new int[]{0x1F579, 65039}, 29, 20, false),
            new EmojiEntry(0x1F3B2, 9, 12, false), new EmojiEntry(new int[]{0x2660, 65039}, 48, 4, false),
            new EmojiEntry(new int[]{0x2665, 65039}, 48, 6, false), new EmojiEntry(new int[]{0x2666, 65039}, 48, 7, false),
            new EmojiEntry(new int[]{0x2663, 65039}, 48, 5, false), new EmojiEntry(0x1F0CF, 0, 15, false),
            new EmojiEntry(0x1F004, 0, 14, false), new EmojiEntry(0x1F3B4, 9, 14, false)
    };

    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes the
     * category for every other caller. The array's runtime type is EmojiEntry[], so storing an
     * Emoji that is not an EmojiEntry into the returned Emoji[] throws ArrayStoreException.
     */
    @NonNull
    @Override
    public Emoji[] getEmojis() {
        return EMOJIS;
    }

    @Override
    @DrawableRes
    public int getIcon() {
        // A literal resource id rather than an R reference, checked only by the @DrawableRes
        // annotation, so it points at the intended drawable only while the generated id for that
        // drawable stays the same.
        return 2131231120;
    }
}
