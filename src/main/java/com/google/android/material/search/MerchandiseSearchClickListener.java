package com.google.android.material.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.lorberex.sportsfan.footballfan.fragments.MerchandiseFragment;

import app.lineup.EditorActionListener;

/*
 * R8-merged click listener (the app's own code in a Material folder): the int kind selects the
 * case. Kind 12 is MerchandiseFragment's search icon. FanUpdateFragment2's kind 11 belongs to that
 * screen's work.
 */
public final class MerchandiseSearchClickListener implements View.OnClickListener {
    public final Object a;
    public final int b;

    public MerchandiseSearchClickListener(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 12: {
                // The icon searches like the keyboard's search action on the typed text.
                MerchandiseFragment fragment = (MerchandiseFragment) this.a;
                new EditorActionListener(fragment).onEditorAction(fragment.binding.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
                return;
            }
            default:
                throw new IllegalStateException("MerchandiseSearchClickListener: no case " + this.b);
        }
    }
}
