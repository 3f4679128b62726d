package androidx.compose.ui.graphics.colorspace;

import android.content.Intent;

import com.lorberex.sportsfan.footballfan.fanupdatesection.timeline.FanUpdateDetailActivity;
import com.lorberex.sportsfan.footballfan.search.activity.UserSearchActivity;

import ads.listener.ChangeListener;
import app.feed2.FanUtils;

/*
 * R8-merged listener (the app's own code in a compose folder): the int kind selects the case and
 * the object is the screen it acts on. Kind 12 is a post of UserSearchActivity's combined results
 * (AllSearchPostsAdapter reports onChanged(event, position)).
 */
public final class c_2 implements ChangeListener {
    public final Object a;
    public final int b;

    public c_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onChanged(int event, int position) {
        switch (this.b) {
            case 12: {
                // The post opens on the detail screen by its id; an id that is not a number is
                // logged and nothing opens.
                UserSearchActivity activity = (UserSearchActivity) this.a;
                try {
                    activity.startActivity(new Intent(activity.searchActivity, FanUpdateDetailActivity.class)
                            .putExtra("id", Integer.parseInt(activity.postItems.get(position).getId())));
                } catch (Exception e) {
                    FanUtils.logDebug("post item-" + e);
                }
                return;
            }
            default:
                throw new IllegalStateException("c_2: no case " + this.b);
        }
    }
}
