package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

import app.feed2.FanUtils;

/*
 * R8-merged click listener (the app's own code in a Material folder): the int kind selects the case.
 * Kind 17: the "Buy" of a timeline NFT post tapped by a guest who has not started signing up goes
 * to mobile sign-in (b is the activity).
 */
public final class d_2 implements View.OnClickListener {
    public final Object b;
    public final int a;

    public d_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 17:
                FanUtils.openMobileActivity((Activity) this.b);
                return;
            default:
                throw new IllegalStateException("d_2: no case " + this.a);
        }
    }
}
