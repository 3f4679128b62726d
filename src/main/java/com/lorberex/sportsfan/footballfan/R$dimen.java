/*
 * Holds eleven dimension resource IDs for the mbridge_video_common_alertview_ names, numbered
 * 2131166796 to 2131166806 in name order. Resources.getDimension or getDimensionPixelSize turns
 * one into a size for the current screen, and the constructor throws, so the class only holds
 * constants.
 */
package com.lorberex.sportsfan.footballfan;

public final class R$dimen
{
    public static final int mbridge_video_common_alertview_bg_padding = 2131166796;
    public static final int mbridge_video_common_alertview_button_height = 2131166797;
    public static final int mbridge_video_common_alertview_button_margintop = 2131166798;
    public static final int mbridge_video_common_alertview_button_radius = 2131166799;
    public static final int mbridge_video_common_alertview_button_textsize = 2131166800;
    public static final int mbridge_video_common_alertview_button_width = 2131166801;
    public static final int mbridge_video_common_alertview_content_margintop = 2131166802;
    public static final int mbridge_video_common_alertview_content_size = 2131166803;
    /**
     * The maxwidth and minwidth IDs sit next to each other by name as 2131166804 and 2131166805;
     * their order says nothing about which size is larger.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131166804;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131166805;
    public static final int mbridge_video_common_alertview_title_size = 2131166806;

    public R$dimen() {
        throw null;
    }
}
