/*
 * Holds a second emoji category in the same shape as the first: a static table of entries kept in
 * display order, returned whole by getEmojis, and a fixed drawable id returned by getIcon. Entries
 * for a single code point use the int constructor. Entries made of a code point followed by 65039
 * pass an int array, so one entry can stand for a multi-value sequence. The table is built once at
 * class initialisation and then shared.
 */
package app.emoji;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import emojimodel.EmojiEntry;

import emojimodel.EmojiCategory;
import emojimodel.Emoji;

/**
 * Keeps no instance state; every instance hands out the same static table and icon id, so creating
 * several of them costs nothing beyond the object itself. The order of EMOJIS is the order callers
 * receive, so inserting an entry shifts the position of each one after it.
 */
public final class AnimalNatureEmojiCategory implements EmojiCategory {

    // emojis listed in this category, in display order
    public static final EmojiEntry[] EMOJIS = new EmojiEntry[]{
            new EmojiEntry(0x1F435, 13, 31, false), new EmojiEntry(0x1F412, 12, 48, false),
            new EmojiEntry(0x1F98D, 42, 37, false), new EmojiEntry(0x1F436, 13, 32, false),
            new EmojiEntry(0x1F415, 12, 51, false), new EmojiEntry(0x1F429, 13, 19, false),
            new EmojiEntry(0x1F43A, 13, 36, false), new EmojiEntry(0x1F98A, 42, 34, false),
            new EmojiEntry(0x1F431, 13, 27, false), new EmojiEntry(0x1F408, 12, 38, false),
            new EmojiEntry(0x1F981, 42, 25, false), new EmojiEntry(0x1F42F, 13, 25, false),
            new EmojiEntry(0x1F405, 12, 35, false), new EmojiEntry(0x1F406, 12, 36, false),
            new EmojiEntry(0x1F434, 13, 30, false), new EmojiEntry(0x1F40E, 12, 44, false),
            new EmojiEntry(0x1F984, 42, 28, false), new EmojiEntry(0x1F993, 42, 43, false),
            new EmojiEntry(0x1F98C, 42, 36, false), new EmojiEntry(0x1F42E, 13, 24, false),
            new EmojiEntry(0x1F402, 12, 32, false), new EmojiEntry(0x1F403, 12, 33, false),
            new EmojiEntry(0x1F404, 12, 34, false), new EmojiEntry(0x1F437, 13, 33, false),
            new EmojiEntry(0x1F416, 13, 0, false), new EmojiEntry(0x1F417, 13, 1, false),
            new EmojiEntry(0x1F43D, 13, 39, false), new EmojiEntry(0x1F40F, 12, 45, false),
            new EmojiEntry(0x1F411, 12, 47, false), new EmojiEntry(0x1F410, 12, 46, false),
            new EmojiEntry(0x1F42A, 13, 20, false), new EmojiEntry(0x1F42B, 13, 21, false),
            new EmojiEntry(0x1F992, 42, 42, false), new EmojiEntry(0x1F418, 13, 2, false),
            new EmojiEntry(0x1F98F, 42, 39, false), new EmojiEntry(0x1F42D, 13, 23, false),
            new EmojiEntry(0x1F401, 12, 31, false), new EmojiEntry(0x1F400, 12, 30, false),
            new EmojiEntry(0x1F439, 13, 35, false), new EmojiEntry(0x1F430, 13, 26, false),
            new EmojiEntry(0x1F407, 12, 37, false), new EmojiEntry(new int[]{0x1F43F, 65039}, 13, 41, false),
            new EmojiEntry(0x1F994, 42, 44, false), new EmojiEntry(0x1F987, 42, 31, false),
            new EmojiEntry(0x1F43B, 13, 37, false), new EmojiEntry(0x1F428, 13, 18, false),
            new EmojiEntry(0x1F43C, 13, 38, false), new EmojiEntry(0x1F43E, 13, 40, false),
            new EmojiEntry(0x1F983, 42, 27, false), new EmojiEntry(0x1F414, 12, 50, false),
            new EmojiEntry(0x1F413, 12, 49, false), new EmojiEntry(0x1F423, 13, 13, false),
            new EmojiEntry(0x1F424, 13, 14, false), new EmojiEntry(0x1F425, 13, 15, false),
            new EmojiEntry(0x1F426, 13, 16, false), new EmojiEntry(0x1F427, 13, 17, false),
            new EmojiEntry(new int[]{0x1F54A, 65039}, 28, 13, false), new EmojiEntry(0x1F985, 42, 29, false),
            new EmojiEntry(0x1F986, 42, 30, false), new EmojiEntry(0x1F989, 42, 33, false),
            new EmojiEntry(0x1F438, 13, 34, false), new EmojiEntry(0x1F40A, 12, 40, false),
            new EmojiEntry(0x1F422, 13, 12, false), new EmojiEntry(0x1F98E, 42, 38, false),
            new EmojiEntry(0x1F40D, 12, 43, false), new EmojiEntry(0x1F432, 13, 28, false),
            new EmojiEntry(0x1F409, 12, 39, false), new EmojiEntry(0x1F995, 42, 45, false),
            new EmojiEntry(0x1F996, 42, 46, false), new EmojiEntry(0x1F433, 13, 29, false),
            new EmojiEntry(0x1F40B, 12, 41, false), new EmojiEntry(0x1F42C, 13, 22, false),
            new EmojiEntry(0x1F41F, 13, 9, false), new EmojiEntry(0x1F420, 13, 10, false),
            new EmojiEntry(0x1F421, 13, 11, false), new EmojiEntry(0x1F988, 42, 32, false),
            new EmojiEntry(0x1F419, 13, 3, false), new EmojiEntry(0x1F41A, 13, 4, false),
            new EmojiEntry(0x1F980, 42, 24, false), new EmojiEntry(0x1F990, 42, 40, false),
            new EmojiEntry(0x1F991, 42, 41, false), new EmojiEntry(0x1F40C, 12, 42, false),
            new EmojiEntry(0x1F98B, 42, 35, false), new EmojiEntry(0x1F41B, 13, 5, false),
            new EmojiEntry(0x1F41C, 13, 6, false), new EmojiEntry(0x1F41D, 13, 7, false),
            new EmojiEntry(0x1F41E, 13, 8, false), new EmojiEntry(0x1F997, 42, 47, false),
            new EmojiEntry(new int[]{0x1F577, 65039}, 29, 18, false), new EmojiEntry(new int[]{0x1F578, 65039}, 29, 19, false),
            new EmojiEntry(0x1F982, 42, 26, false), new EmojiEntry(0x1F490, 24, 42, false),
            new EmojiEntry(0x1F338, 6, 46, false), new EmojiEntry(0x1F4AE, 25, 25, false),
            new EmojiEntry(new int[]{0x1F3F5, 65039}, 12, 20, false), new EmojiEntry(0x1F339, 6, 47, false),
            new EmojiEntry(0x1F940, 41, 36, false), new EmojiEntry(0x1F33A, 6, 48, false),
            new EmojiEntry(0x1F33B, 6, 49, false), new EmojiEntry(0x1F33C, 6, 50, false),
            new EmojiEntry(0x1F337, 6, 45, false), new EmojiEntry(0x1F331, 6, 39, false),
            new EmojiEntry(0x1F332, 6, 40, false), new EmojiEntry(0x1F333, 6, 41, false),
            new EmojiEntry(0x1F334, 6, 42, false), new EmojiEntry(0x1F335, 6, 43, false),
            new EmojiEntry(0x1F33E, 7, 0, false), new EmojiEntry(0x1F33F, 7, 1, false),
            new EmojiEntry(new int[]{0x2618, 65039}, 47, 25, false), new EmojiEntry(0x1F340, 7, 2, false),
            new EmojiEntry(0x1F341, 7, 3, false), new EmojiEntry(0x1F342, 7, 4, false),
            new EmojiEntry(0x1F343, 7, 5, false)
    };

    /**
     * Hands back the static array itself rather than a copy. Any write by a caller, such as
     * sorting it or replacing an element, is seen by every later caller for the life of the
     * process. The array's runtime type is EmojiEntry[], so although the declared return type is
     * Emoji[], storing an Emoji of another class into it throws ArrayStoreException.
     */
    @NonNull
    @Override
    public Emoji[] getEmojis() {
        // The returned length is exactly the number of entries in the table, and no filtering or
        // reordering happens on the way out.
        return EMOJIS;
    }

    @Override
    @DrawableRes
    public int getIcon() {
        // Literal drawable resource id, checked only by the @DrawableRes lint annotation; because
        // it is not an R reference, it points at the intended drawable only while the generated id
        // for that drawable stays the same.
        return 2131231121;
    }
}
