/*
 * Only fixes the orientation to vertical and the layout order to not reversed. All measuring and
 * scrolling come unchanged from LinearLayoutManager.
 */
package com.lorberex.sportsfan.footballfan.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list manager for result lists that sit inside a scrolling screen: the list takes the
 * height of its rows (RecyclerView's LinearLayoutManager measures wrap_content itself).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
