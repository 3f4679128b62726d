/*
 * Two inclusive ranges in order: 83 code points, then 28, giving 111 emojis.
 */
package emojicategory;

/** Food and drink. */
public final class FoodCategory extends RangeCategory {
    public FoodCategory() {
        super(new int[][]{{0x1F32D, 0x1F37F}, {0x1F950, 0x1F96B}});
    }
}
