/*
 * Holds two lookup tables filled once when the class loads. Each array is sized to its enum's
 * value count, so any slot not assigned below keeps Java's default of 0.
 */
package app.ads;

public final class EnumIndexMaps {

   public static final int[] enumIndexMap;
   public static final int[] assetIndexMap;

   // Maps enum ordinals to the case numbers used by switch statements
   static {
      // Unlisted ordinals such as 0, 3 and 4 keep 0; for example, ordinal 28 maps to case 9 and
      // ordinal 8 to case 11.
      int[] indexMap = new int[androidx.appcompat.widget.k._values().length];
      indexMap[1] = 1;
      indexMap[2] = 2;
      indexMap[5] = 3;
      indexMap[6] = 4;
      indexMap[7] = 5;
      indexMap[15] = 6;
      indexMap[16] = 7;
      indexMap[21] = 8;
      indexMap[28] = 9;
      indexMap[32] = 10;
      indexMap[8] = 11;
      indexMap[9] = 12;
      indexMap[10] = 13;
      indexMap[12] = 14;
      indexMap[13] = 15;
      indexMap[14] = 16;
      indexMap[17] = 17;
      indexMap[18] = 18;
      indexMap[20] = 19;
      indexMap[26] = 20;
      indexMap[29] = 21;
      indexMap[30] = 22;
      indexMap[31] = 23;
      enumIndexMap = indexMap;
      int[] assetMap = new int[p0.d_2.d(5).length];
      assetMap[0] = 1;
      assetMap[1] = 2;
      assetIndexMap = assetMap;
   }
}
