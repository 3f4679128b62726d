/*
 * Defines 159 view ID constants, 2131363456 to 2131363614, one for each mbridge_ name. Layouts
 * assign them to views, and code passes them to findViewById or View.setId to find or mark those
 * views. Values rise by one in the ASCII order of the field names, so each field's position
 * follows from its name. The class carries no state or logic, the constructor throws, and Java
 * copies the int values into any class that reads them, so code built against one set keeps those
 * numbers.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$id
{
    /**
     * The three camelCase names come first because uppercase letters sort before the underscore:
     * in mbridgeAttached, 'A' (65) comes before '_' (95), so it takes 2131363456 ahead of every
     * mbridge_ field.
     */
    public static final int mbridgeAttached = 2131363456;
    public static final int mbridgeClicked = 2131363457;
    public static final int mbridgeDetached = 2131363458;
    public static final int mbridge_animation_click_view = 2131363459;
    public static final int mbridge_bottom_finger_bg = 2131363460;
    public static final int mbridge_bottom_icon_iv = 2131363461;
    public static final int mbridge_bottom_item_rl = 2131363462;
    public static final int mbridge_bottom_iv = 2131363463;
    public static final int mbridge_bottom_play_bg = 2131363464;
    public static final int mbridge_bottom_ration = 2131363465;
    public static final int mbridge_bottom_title_tv = 2131363466;
    /**
     * mbridge_bt_container here is 2131363467, while R$layout has a field with the same name at
     * 2131558747. A view lookup needs this value and a layout inflation needs that one, and the
     * two cannot be swapped.
     */
    public static final int mbridge_bt_container = 2131363467;
    public static final int mbridge_bt_container_root = 2131363468;
    public static final int mbridge_center_view = 2131363469;
    public static final int mbridge_choice_frl = 2131363470;
    public static final int mbridge_choice_one_countdown_tv = 2131363471;
    public static final int mbridge_cta_layout = 2131363472;
    public static final int mbridge_ec_layout_center = 2131363473;
    public static final int mbridge_ec_layout_top = 2131363474;
    public static final int mbridge_full_animation_content = 2131363475;
    public static final int mbridge_full_animation_player = 2131363476;
    public static final int mbridge_full_iv_close = 2131363477;
    public static final int mbridge_full_pb_loading = 2131363478;
    public static final int mbridge_full_player_parent = 2131363479;
    public static final int mbridge_full_rl_close = 2131363480;
    public static final int mbridge_full_rl_playcontainer = 2131363481;
    public static final int mbridge_full_tv_display_content = 2131363482;
    public static final int mbridge_full_tv_display_description = 2131363483;
    public static final int mbridge_full_tv_display_icon = 2131363484;
    public static final int mbridge_full_tv_display_title = 2131363485;
    public static final int mbridge_full_tv_feeds_star = 2131363486;
    public static final int mbridge_full_tv_install = 2131363487;
    public static final int mbridge_interstitial_iv_close = 2131363488;
    public static final int mbridge_interstitial_pb = 2131363489;
    public static final int mbridge_interstitial_wv = 2131363490;
    public static final int mbridge_iv_adbanner = 2131363491;
    public static final int mbridge_iv_adbanner_bg = 2131363492;
    public static final int mbridge_iv_appicon = 2131363493;
    public static final int mbridge_iv_close = 2131363494;
    public static final int mbridge_iv_flag = 2131363495;
    public static final int mbridge_iv_icon = 2131363496;
    public static final int mbridge_iv_iconbg = 2131363497;
    public static final int mbridge_iv_link = 2131363498;
    public static final int mbridge_iv_logo = 2131363499;
    public static final int mbridge_iv_pause = 2131363500;
    public static final int mbridge_iv_play = 2131363501;
    public static final int mbridge_iv_playend_pic = 2131363502;
    public static final int mbridge_iv_sound = 2131363503;
    public static final int mbridge_iv_sound_animation = 2131363504;
    public static final int mbridge_iv_vastclose = 2131363505;
    public static final int mbridge_iv_vastok = 2131363506;
    /**
     * Mixed-case names such as mbridge_layout_bottomLayout still sort by character code, so within
     * the mbridge_l group this one comes before mbridge_ll_loading because 'a' sorts before 'l'.
     */
    public static final int mbridge_layout_bottomLayout = 2131363507;
    public static final int mbridge_ll_loading = 2131363508;
    public static final int mbridge_ll_playerview_container = 2131363509;
    public static final int mbridge_lv_desc_tv = 2131363510;
    public static final int mbridge_lv_icon_iv = 2131363511;
    public static final int mbridge_lv_item_rl = 2131363512;
    public static final int mbridge_lv_iv = 2131363513;
    public static final int mbridge_lv_iv_bg = 2131363514;
    public static final int mbridge_lv_iv_burl = 2131363515;
    public static final int mbridge_lv_iv_cover = 2131363516;
    public static final int mbridge_lv_sv_starlevel = 2131363517;
    public static final int mbridge_lv_title_tv = 2131363518;
    public static final int mbridge_lv_tv_install = 2131363519;
    public static final int mbridge_more_offer_ll_item = 2131363520;
    public static final int mbridge_moreoffer_hls = 2131363521;
    public static final int mbridge_my_big_img = 2131363522;
    public static final int mbridge_native_ec_controller = 2131363523;
    public static final int mbridge_native_ec_layer_layout = 2131363524;
    public static final int mbridge_native_ec_layout = 2131363525;
    public static final int mbridge_native_endcard_feed_btn = 2131363526;
    public static final int mbridge_native_order_camp_controller = 2131363527;
    public static final int mbridge_native_order_camp_feed_btn = 2131363528;
    public static final int mbridge_native_pb = 2131363529;
    public static final int mbridge_native_rl_root = 2131363530;
    public static final int mbridge_nativex_webview_layout = 2131363531;
    /**
     * mbridge_nativex_webview_layout_webview is its own ID, one above
     * mbridge_nativex_webview_layout, because a name that extends another sorts directly after it
     * when no other name sits between them.
     */
    public static final int mbridge_nativex_webview_layout_webview = 2131363532;
    public static final int mbridge_order_view_h_lv = 2131363533;
    public static final int mbridge_order_view_iv_close = 2131363534;
    public static final int mbridge_order_view_lv = 2131363535;
    public static final int mbridge_order_viewed_tv = 2131363536;
    /**
     * The three mbridge_playercommon_ IDs, 2131363537 to 2131363539, differ only in suffix, and
     * ll_loading and ll_sur_container sort before rl_root because 'l' comes before 'r'.
     */
    public static final int mbridge_playercommon_ll_loading = 2131363537;
    public static final int mbridge_playercommon_ll_sur_container = 2131363538;
    public static final int mbridge_playercommon_rl_root = 2131363539;
    /**
     * ASCII order also sets this group: mbridge_progress sorts before mbridge_progressBar, which
     * sorts before mbridge_progressBar1, giving 2131363540, 2131363541 and 2131363542.
     */
    public static final int mbridge_progress = 2131363540;
    public static final int mbridge_progressBar = 2131363541;
    public static final int mbridge_progressBar1 = 2131363542;
    public static final int mbridge_reward_bottom_widget = 2131363543;
    public static final int mbridge_reward_choice_one_like_iv = 2131363544;
    public static final int mbridge_reward_click_tv = 2131363545;
    public static final int mbridge_reward_cta_layout = 2131363546;
    public static final int mbridge_reward_desc_tv = 2131363547;
    public static final int mbridge_reward_end_card_item_iv = 2131363548;
    public static final int mbridge_reward_end_card_item_title_tv = 2131363549;
    public static final int mbridge_reward_end_card_like_tv = 2131363550;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131363551;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131363552;
    public static final int mbridge_reward_icon_riv = 2131363553;
    public static final int mbridge_reward_logo_iv = 2131363554;
    public static final int mbridge_reward_popview = 2131363555;
    public static final int mbridge_reward_root_container = 2131363556;
    public static final int mbridge_reward_segment_progressbar = 2131363557;
    public static final int mbridge_reward_stars_mllv = 2131363558;
    public static final int mbridge_reward_title_tv = 2131363559;
    public static final int mbridge_rl_content = 2131363560;
    public static final int mbridge_rl_mediaview_root = 2131363561;
    public static final int mbridge_rl_playing_close = 2131363562;
    public static final int mbridge_sound_switch = 2131363563;
    public static final int mbridge_sv_starlevel = 2131363564;
    public static final int mbridge_tag_icon = 2131363565;
    public static final int mbridge_tag_title = 2131363566;
    public static final int mbridge_temp_container = 2131363567;
    /**
     * mbridge_textView comes before mbridge_text_layout because 'V' (86) sorts before '_' (95),
     * and mbridge_textureview follows both because 'u' (117) is larger than either.
     */
    public static final int mbridge_textView = 2131363568;
    public static final int mbridge_text_layout = 2131363569;
    public static final int mbridge_textureview = 2131363570;
    public static final int mbridge_title_layout = 2131363571;
    public static final int mbridge_top_control = 2131363572;
    public static final int mbridge_top_finger_bg = 2131363573;
    public static final int mbridge_top_icon_iv = 2131363574;
    public static final int mbridge_top_item_rl = 2131363575;
    public static final int mbridge_top_iv = 2131363576;
    public static final int mbridge_top_play_bg = 2131363577;
    public static final int mbridge_top_ration = 2131363578;
    public static final int mbridge_top_title_tv = 2131363579;
    public static final int mbridge_tv_appdesc = 2131363580;
    public static final int mbridge_tv_apptitle = 2131363581;
    public static final int mbridge_tv_count = 2131363582;
    public static final int mbridge_tv_cta = 2131363583;
    public static final int mbridge_tv_desc = 2131363584;
    /**
     * There are three separate install IDs: mbridge_full_tv_install at 2131363487,
     * mbridge_lv_tv_install at 2131363519, and this one at 2131363585. A view must carry the exact
     * one its code looks up, because findViewById matches on the int alone.
     */
    public static final int mbridge_tv_install = 2131363585;
    public static final int mbridge_tv_number = 2131363586;
    public static final int mbridge_tv_number_layout = 2131363587;
    public static final int mbridge_tv_reward_status = 2131363588;
    public static final int mbridge_tv_title = 2131363589;
    public static final int mbridge_tv_vasttag = 2131363590;
    public static final int mbridge_tv_vasttitle = 2131363591;
    public static final int mbridge_vec_btn = 2131363592;
    public static final int mbridge_vec_iv_close = 2131363593;
    public static final int mbridge_vec_iv_icon = 2131363594;
    public static final int mbridge_vec_tv_desc = 2131363595;
    public static final int mbridge_vec_tv_title = 2131363596;
    public static final int mbridge_vfpv = 2131363597;
    public static final int mbridge_vfpv_fl = 2131363598;
    /**
     * The six alertview IDs run from 2131363599 to 2131363604 in name order: cancel_button,
     * confirm_button, contentview, contentview_scrollview, line, titleview. The similar alertview
     * names in R$dimen and R$color hold different numbers.
     */
    public static final int mbridge_video_common_alertview_cancel_button = 2131363599;
    public static final int mbridge_video_common_alertview_confirm_button = 2131363600;
    public static final int mbridge_video_common_alertview_contentview = 2131363601;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363602;
    public static final int mbridge_video_common_alertview_line = 2131363603;
    public static final int mbridge_video_common_alertview_titleview = 2131363604;
    public static final int mbridge_video_progress_bar = 2131363605;
    public static final int mbridge_video_templete_container = 2131363606;
    public static final int mbridge_video_templete_progressbar = 2131363607;
    public static final int mbridge_video_templete_videoview = 2131363608;
    public static final int mbridge_video_templete_webview_parent = 2131363609;
    public static final int mbridge_videoview_bg = 2131363610;
    public static final int mbridge_view_cover = 2131363611;
    public static final int mbridge_viewgroup_ctaroot = 2131363612;
    public static final int mbridge_windwv_close = 2131363613;
    /**
     * This is the last view ID, and 2131363614 - 2131363456 + 1 = 159, which matches the number of
     * fields declared above.
     */
    public static final int mbridge_windwv_content_rl = 2131363614;

    /**
     * Throws a NullPointerException on any call, through throw null, so no instance exists and the
     * fields are only read statically.
     */
    public R$id() {
        throw null;
    }
}
