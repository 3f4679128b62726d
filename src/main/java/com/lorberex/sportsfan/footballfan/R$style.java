/*
 * Holds four style resource IDs, 2132084051 to 2132084054, for mbridge_ themes and activity styles
 * in name order; constructing the class throws.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$style
{
    public static final int mbridge_common_activity_style = 2132084051;
    public static final int mbridge_reward_theme = 2132084052;
    public static final int mbridge_transparent_common_activity_style = 2132084053;
    public static final int mbridge_transparent_theme = 2132084054;

    public R$style() {
        throw null;
    }
}
