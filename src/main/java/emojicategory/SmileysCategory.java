/*
 * Two inclusive ranges in order: 80 code points, then 32, giving 112 emojis.
 */
package emojicategory;

/** Faces and people: the emoticons block. */
public final class SmileysCategory extends RangeCategory {
    public SmileysCategory() {
        super(new int[][]{{0x1F600, 0x1F64F}, {0x1F910, 0x1F92F}});
    }
}
