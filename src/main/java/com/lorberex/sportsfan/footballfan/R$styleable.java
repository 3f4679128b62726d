/*
 * Defines thirteen attribute ID arrays that Android styling code passes to obtainStyledAttributes.
 * In the returned TypedArray, index i holds the value of the attribute at position i in the array
 * that was passed in. Every array is built once in the static initializer when the class is first
 * used, and the class has no other state or behavior; its constructor throws, so only the static
 * fields are used.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$styleable
{
    /**
     * Field names give element counts only: threeAttrs holds 3 IDs, so indices 0 to 2 are valid in
     * a TypedArray built from it.
     */
    public static final int[] threeAttrs;
    // Holds a single framework (android:) attribute id
    public static final int[] frameworkAttrs;
    public static final int[] twelveAttrs;
    public static final int[] twentyNineAttrs;
    public static final int[] repeatedAttrs;
    public static final int[] repeatedAttrsCopy;
    public static final int[] consecutiveAttrs;
    public static final int[] singleAttrs;
    public static final int[] twentyTwoAttrs;
    public static final int[] fourteenAttrs;
    public static final int[] thirtyAttrs;
    public static final int[] sixAttrs;
    public static final int[] lastAttrs;

    static {
        threeAttrs = new int[] { 2130969158, 2130969242, 2130969856 };
        frameworkAttrs = new int[] { 16843017 };
        twelveAttrs = new int[] { 2130968699, 2130968848, 2130969007, 2130969049, 2130969091, 2130969104, 2130969107, 2130969321, 2130969404, 2130969917, 2130969918, 2130970158 };
        twentyNineAttrs = new int[] { 2130968747, 2130968748, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130969040, 2130969099, 2130969244, 2130969303, 2130969492, 2130969493, 2130969494, 2130969495, 2130969598, 2130969599, 2130969619, 2130969620, 2130969783, 2130969821, 2130969822, 2130969823, 2130969824, 2130969860, 2130969990, 2130970180 };
        repeatedAttrs = new int[] { 2130969172 };
        // This array holds the same single ID as repeatedAttrs but is a separate array object, so
        // writing to one array leaves the other unchanged.
        repeatedAttrsCopy = new int[] { 2130969172 };
        // All twelve values step by one, from 2130969673 to 2130969684, so index i here reads
        // attribute 2130969673 + i.
        consecutiveAttrs = new int[] { 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684 };
        singleAttrs = new int[] { 2130969373 };
        twentyTwoAttrs = new int[] { 2130969731, 2130969732, 2130969733, 2130969734, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969876, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970288, 2130970305 };
        fourteenAttrs = new int[] { 2130968580, 2130968581, 2130968582, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969533, 2130969709, 2130969762, 2130969763 };
        // 2130968752 appears here at index 4 and also in twentyNineAttrs at index 4, so the same
        // attribute is read at that index through either array.
        thirtyAttrs = new int[] { 2130968629, 2130968630, 2130968688, 2130968751, 2130968752, 2130968795, 2130969025, 2130969753, 2130969754, 2130969755, 2130969756, 2130969770, 2130969771, 2130969817, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130970192, 2130970227, 2130970279 };
        sixAttrs = new int[] { 2130968991, 2130968992, 2130968993, 2130968994, 2130969159, 2130970040 };
        lastAttrs = new int[] { 2130970340 };
    }

    /**
     * Throws a NullPointerException on any call; the arrays are still set up, because the static
     * initializer runs when the class is first used, not when an instance is created.
     */
    public R$styleable() {
        throw null;
    }
}
