/*
 * The lower second range still shows after the first: 70, then 12, giving 82 emojis.
 */
package emojicategory;

/** Travel, transport and places. */
public final class TravelCategory extends RangeCategory {
    public TravelCategory() {
        super(new int[][]{{0x1F680, 0x1F6C5}, {0x1F3D4, 0x1F3DF}});
    }
}
