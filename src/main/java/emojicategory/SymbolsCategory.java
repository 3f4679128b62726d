/*
 * Two inclusive ranges in order: 13 code points, then 38, giving 51 emojis.
 */
package emojicategory;

/** Symbols: hearts and signs. */
public final class SymbolsCategory extends RangeCategory {
    public SymbolsCategory() {
        super(new int[][]{{0x1F493, 0x1F49F}, {0x1F500, 0x1F525}});
    }
}
