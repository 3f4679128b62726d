/*
 * Two inclusive ranges in order: 92 code points, then 24, giving 116 emojis.
 */
package emojicategory;

/** Objects. */
public final class ObjectsCategory extends RangeCategory {
    public ObjectsCategory() {
        super(new int[][]{{0x1F4A1, 0x1F4FC}, {0x1F526, 0x1F53D}});
    }
}
