/*
 * Holds two anim resource IDs, mbridge_reward_activity_open and mbridge_reward_activity_stay; its
 * constructor throws.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$anim
{
    public static final int mbridge_reward_activity_open = 2130772011;
    public static final int mbridge_reward_activity_stay = 2130772012;

    public R$anim() {
        throw null;
    }
}
