/*
 * Runs one deferred UI action chosen by the kind in b, with the target and arguments kept as plain
 * Objects and cast only inside the chosen case. Kind 2 adds the engagement banner to the
 * activity's content view, fills in the item's text and animates it in.
 */
package com.applovin.exoplayer2.b;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.R;

import app.models.EngagementInfoItem;

/**
 * R8-merged Runnable (app code in a library folder): the int kind selects the case. Kind 2 is
 * MainActivity's engagement slider: it shows the info item's text sliding down from the top, once
 * per activity (isSliderShown); androidx.activity.ViewResetSteps kind 18 hides it again.
 */
public final class d0_2 implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;
    public final Object d;

    public d0_2(Object target, int kind, Object arg1, Object arg2) {
        this.a = target;
        this.b = kind;
        this.c = arg1;
        this.d = arg2;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 2: {
                MainActivity activity = (MainActivity) this.a;
                // The flag is checked and set before inflating, so running this again does not add
                // a second banner.
                if (activity.isSliderShown) {
                    return;
                }
                activity.isSliderShown = true;
                FrameLayout content = activity.findViewById(android.R.id.content);
                // Inflating with content as the root attaches the layout there, so the lookups
                // below search the whole content view to find the new banner's views.
                View.inflate(activity, R.layout.engagement_info, content);
                TextView infoText = content.findViewById(R.id.engagementInfoText);
                infoText.setText(((EngagementInfoItem) this.c).text);
                MainActivity.slideDown((LinearLayout) content.findViewById(R.id.engagementInfoLayout));
                break;
            }
            default:
                throw new IllegalStateException("d0_2: no case " + this.b);
        }
    }
}
