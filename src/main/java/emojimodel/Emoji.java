/*
 * The text is built from code points, so each supplementary code point adds two UTF-16 chars;
 * variants starts empty and can be added to.
 */
package emojimodel;

import java.util.ArrayList;
import java.util.List;

/** One emoji: its text (one or more code points) and its variants (e.g. skin tones). */
public class Emoji {
    public final String unicode;
    public final List<Emoji> variants = new ArrayList<>();

    public Emoji(int codePoint) {
        this(new int[]{codePoint});
    }

    public Emoji(int[] codePoints) {
        this.unicode = new String(codePoints, 0, codePoints.length);
    }
}
