/*
 * Maps 18 mbridge_ string names to the resource IDs 2132018074 to 2132018091 in name order, and
 * Resources.getString or Context.getString turns one into text for the current locale. Only
 * constants live here, and the constructor throws, so the class is never instantiated.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$string
{
    public static final int mbridge_cm_feedback_btn_text = 2132018074;
    public static final int mbridge_cm_feedback_dialog_close_close = 2132018075;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2132018076;
    /**
     * This name ends in balck as declared, and references must match that exact spelling; its ID
     * is 2132018077.
     */
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2132018077;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2132018078;
    public static final int mbridge_cm_feedback_dialog_content_other = 2132018079;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2132018080;
    public static final int mbridge_cm_feedback_dialog_title = 2132018081;
    public static final int mbridge_reward_appdesc = 2132018082;
    public static final int mbridge_reward_apptitle = 2132018083;
    public static final int mbridge_reward_clickable_cta_btntext = 2132018084;
    public static final int mbridge_reward_endcard_ad = 2132018085;
    public static final int mbridge_reward_endcard_vast_notice = 2132018086;
    public static final int mbridge_reward_heat_count_unit = 2132018087;
    public static final int mbridge_reward_install = 2132018088;
    public static final int mbridge_reward_video_view_reward_time_complete = 2132018089;
    public static final int mbridge_reward_video_view_reward_time_left = 2132018090;
    public static final int mbridge_reward_viewed_text_str = 2132018091;

    public R$string() {
        throw null;
    }
}
