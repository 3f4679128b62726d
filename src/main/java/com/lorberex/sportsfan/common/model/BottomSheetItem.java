package com.lorberex.sportsfan.common.model;

/** One option of a bottom sheet grid: its label (string resource) and icon (drawable resource). */
public class BottomSheetItem {
    public final int title;
    public final int icon;

    public BottomSheetItem(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
