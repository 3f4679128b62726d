/*
 * Gives each mbridge_ color resource a fixed int ID that Android calls such as Context.getColor or
 * Resources.getColorStateList accept in order to load the color itself. There are no methods and
 * no state, only 58 static final int constants read through the class name, and the constructor
 * throws so no instance is made. Java copies the values of primitive constant variables like these
 * into each class that reads them, so code built against one set of IDs keeps those numbers.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$color
{
    /**
     * IDs run one apart in name order: mbridge_black is 2131100466, each later field adds one, and
     * mbridge_white ends the run at 2131100523, giving 523 - 466 + 1 = 58 constants. For example,
     * mbridge_cpb_blue at 2131100474 is 8 past the start, which makes it the ninth field.
     */
    public static final int mbridge_black = 2131100466;
    public static final int mbridge_black_66 = 2131100467;
    public static final int mbridge_black_alpha_50 = 2131100468;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100469;
    /**
     * This constant goes through the same int lookup as the plain colors, and the ID alone does
     * not show whether the resource is one color or a state list.
     */
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100470;
    /**
     * Digits in names such as this one and mbridge_color_cc000000 are part of the name only. The
     * field holds a resource ID, 2131100471 here, not a color value, so it must pass through a
     * color lookup before it can be used as a color.
     */
    public static final int mbridge_color_999999 = 2131100471;
    public static final int mbridge_color_cc000000 = 2131100472;
    public static final int mbridge_common_white = 2131100473;
    public static final int mbridge_cpb_blue = 2131100474;
    public static final int mbridge_cpb_blue_dark = 2131100475;
    public static final int mbridge_cpb_green = 2131100476;
    public static final int mbridge_cpb_green_dark = 2131100477;
    public static final int mbridge_cpb_grey = 2131100478;
    public static final int mbridge_cpb_red = 2131100479;
    public static final int mbridge_cpb_red_dark = 2131100480;
    public static final int mbridge_cpb_white = 2131100481;
    public static final int mbridge_dd_grey = 2131100482;
    public static final int mbridge_ee_grey = 2131100483;
    public static final int mbridge_interstitial_black = 2131100484;
    public static final int mbridge_interstitial_white = 2131100485;
    public static final int mbridge_more_offer_list_bg = 2131100486;
    public static final int mbridge_nativex_cta_txt_nor = 2131100487;
    public static final int mbridge_nativex_cta_txt_pre = 2131100488;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131100489;
    public static final int mbridge_nativex_por_cta_bg_nor = 2131100490;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131100491;
    public static final int mbridge_nativex_sound_bg = 2131100492;
    public static final int mbridge_purple_200 = 2131100493;
    public static final int mbridge_purple_500 = 2131100494;
    public static final int mbridge_purple_700 = 2131100495;
    public static final int mbridge_reward_black = 2131100496;
    public static final int mbridge_reward_cta_bg = 2131100497;
    public static final int mbridge_reward_desc_textcolor = 2131100498;
    public static final int mbridge_reward_endcard_hor_bg = 2131100499;
    public static final int mbridge_reward_endcard_land_bg = 2131100500;
    public static final int mbridge_reward_endcard_line_bg = 2131100501;
    public static final int mbridge_reward_endcard_vast_bg = 2131100502;
    public static final int mbridge_reward_kiloo_background = 2131100503;
    public static final int mbridge_reward_layer_text_bg = 2131100504;
    public static final int mbridge_reward_minicard_bg = 2131100505;
    public static final int mbridge_reward_six_black_transparent = 2131100506;
    public static final int mbridge_reward_six_black_transparent1 = 2131100507;
    public static final int mbridge_reward_six_black_transparent2 = 2131100508;
    public static final int mbridge_reward_title_textcolor = 2131100509;
    public static final int mbridge_reward_white = 2131100510;
    public static final int mbridge_teal_200 = 2131100511;
    public static final int mbridge_teal_700 = 2131100512;
    public static final int mbridge_video_common_alertview_bg = 2131100513;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100514;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100515;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100516;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100517;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100518;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100519;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131100520;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100521;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131100522;
    public static final int mbridge_white = 2131100523;

    /**
     * Raises a NullPointerException on every call, because throw null throws one; no instance can
     * exist, and every field is reached statically.
     */
    public R$color() {
        throw null;
    }
}
