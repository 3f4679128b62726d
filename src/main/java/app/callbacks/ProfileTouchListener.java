/*
 * Lets a touched profile_viewPager keep its gesture by asking the parent not to intercept until
 * the finger lifts. Other views pass through untouched, and returning false leaves normal handling
 * to the view.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.lorberex.sportsfan.footballfan.R;

public final class ProfileTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.profile_viewPager) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }
}
