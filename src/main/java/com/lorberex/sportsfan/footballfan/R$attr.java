/*
 * Holds six attribute resource IDs, consecutive from 2130969600 for mbridge_click to 2130969605
 * for mbridge_strategy; constructing the class throws.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$attr
{
    public static final int mbridge_click = 2130969600;
    public static final int mbridge_data = 2130969601;
    public static final int mbridge_effect = 2130969602;
    public static final int mbridge_effect_strategy = 2130969603;
    public static final int mbridge_report = 2130969604;
    public static final int mbridge_strategy = 2130969605;

    public R$attr() {
        throw null;
    }
}
