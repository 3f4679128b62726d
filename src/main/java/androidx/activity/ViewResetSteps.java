/*
 * Binds a target to a kind and performs the matching view step when run. Kind 18 slides
 * MainActivity's engagement layout up, and kind 16 scrolls a ScrollView back to its top. Unknown
 * kinds throw IllegalStateException.
 */
package androidx.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorberex.sportsfan.footballfan.MainActivity;
import com.lorberex.sportsfan.footballfan.R;

/**
 * R8-merged Runnable (app code in an androidx folder): the int kind selects the case. Kind 18
 * slides MainActivity's engagement slider (shown by com.applovin.exoplayer2.b.d0_2 kind 2) back up.
 */
public final class ViewResetSteps implements Runnable {
    public final Object a;
    public final int b;

    public ViewResetSteps(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 18: {
                MainActivity activity = (MainActivity) this.a;
                LinearLayout slider = activity.findViewById(R.id.engagementInfoLayout);
                // findViewById returns null when the current layout has no view with that id, so
                // the slide is skipped rather than failing.
                if (slider != null) {
                    MainActivity.slideUp(slider);
                }
                break;
            }
            case 16: {
                // BanterDetailActivity on API 25 and lower: the member list inside the scroll view
                // pulls the page down once laid out, so the page is scrolled back to the top.
                ScrollView scrollView = (ScrollView) this.a;
                // scrollTo jumps at once, without animation, to the very top-left of the content.
                scrollView.scrollTo(0, 0);
                break;
            }
            default:
                throw new IllegalStateException("ViewResetSteps: no case " + this.b);
        }
    }
}
