/*
 * One shared instance, reached through INSTANCE, holds public mutable fields that are set from
 * outside; verify checks only that categories has been set.
 */
package emoji;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

/**
 * The app-wide emoji registry that FootBallFanApp fills at start: the keyboard categories, every
 * emoji (and variant) by its text, and one pattern matching any of them.
 */
public final class EmojiManager {
    public static final EmojiManager INSTANCE = new EmojiManager();

    /** Longer sequences first, so a pattern built in this order never stops at a shorter prefix. */
    public static final Comparator<String> UNICODE_COMPARATOR = (first, second) -> Integer.compare(second.length(), first.length());

    public static final EmojiReplacer DEFAULT_REPLACER = new EmojiReplacer() {
    };

    public EmojiCategory[] categories;
    /**
     * LinkedHashMap keeps insertion order; 3000 is only the starting capacity, not a limit.
     */
    public final Map<String, Emoji> emojiMap = new LinkedHashMap<>(3000);
    public EmojiReplacer emojiReplacer;
    public Pattern emojiPattern;

    private EmojiManager() {
    }

    /** Throws unless FootBallFanApp has filled the emoji categories (the emoji board reads them). */
    public void verify() {
        if (categories == null) {
            throw new IllegalStateException("Please install the emoji categories through EmojiManager first.");
        }
    }
}
