/*
 * Provides 37 layout resource IDs, 2131558747 to 2131558783, one for each mbridge_ layout name,
 * for calls such as LayoutInflater.inflate or Activity.setContentView. Values rise by one in name
 * order, the class has no state or behavior, and the constructor throws, so no instance is ever
 * created.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$layout
{
    public static final int mbridge_bt_container = 2131558747;
    public static final int mbridge_cm_alertview = 2131558748;
    public static final int mbridge_cm_feedbackview = 2131558749;
    public static final int mbridge_cm_loading_layout = 2131558750;
    public static final int mbridge_interstitial_activity = 2131558751;
    public static final int mbridge_more_offer_activity = 2131558752;
    public static final int mbridge_nativex_fullbasescreen = 2131558753;
    public static final int mbridge_nativex_fullscreen_top = 2131558754;
    public static final int mbridge_nativex_mbmediaview = 2131558755;
    public static final int mbridge_nativex_playerview = 2131558756;
    public static final int mbridge_order_layout_item = 2131558757;
    /**
     * Landscape and portrait variants are separate IDs one apart, here 2131558758 and 2131558759,
     * and the end_card_layout and same_choice_one_layout pairs follow the same pattern. Which
     * variant is inflated depends only on the field a caller passes.
     */
    public static final int mbridge_order_layout_list_landscape = 2131558758;
    public static final int mbridge_order_layout_list_portrait = 2131558759;
    public static final int mbridge_playercommon_player_view = 2131558760;
    public static final int mbridge_reward_activity_video_templete = 2131558761;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558762;
    public static final int mbridge_reward_clickable_cta = 2131558763;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558764;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558765;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558766;
    public static final int mbridge_reward_endcard_h5 = 2131558767;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558768;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558769;
    public static final int mbridge_reward_endcard_native_hor = 2131558770;
    public static final int mbridge_reward_endcard_native_land = 2131558771;
    public static final int mbridge_reward_endcard_vast = 2131558772;
    /**
     * mbridge_reward_layer_floor and its _302, _802, _904 and _bottom forms are five IDs,
     * 2131558773 to 2131558777. The digits belong to the names and sort as text, which here
     * happens to match their numeric order.
     */
    public static final int mbridge_reward_layer_floor = 2131558773;
    public static final int mbridge_reward_layer_floor_302 = 2131558774;
    public static final int mbridge_reward_layer_floor_802 = 2131558775;
    public static final int mbridge_reward_layer_floor_904 = 2131558776;
    public static final int mbridge_reward_layer_floor_bottom = 2131558777;
    public static final int mbridge_reward_more_offer_view = 2131558778;
    public static final int mbridge_reward_videoend_cover = 2131558779;
    public static final int mbridge_reward_videoview_item = 2131558780;
    public static final int mbridge_reward_view_tag_item = 2131558781;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558782;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558783;

    public R$layout() {
        // Throws a NullPointerException on every call, so the constants are only read through the
        // class name.
        throw null;
    }
}
