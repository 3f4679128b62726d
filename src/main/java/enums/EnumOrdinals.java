/*
 * Builds the array 1, 2, …, count. For count 3 it gives {1, 2, 3}, and count 0 gives an empty
 * array.
 */
package enums;

/**
 * The ordinal codes 1..count of an enum with count constants, as the app indexes them (for example a
 * gallery's choice mode attribute 0 or 1 gives mode 1 or 2).
 */
public final class EnumOrdinals {
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
