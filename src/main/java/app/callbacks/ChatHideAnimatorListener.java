/*
 * Hides ChatActivity's animatedView once an animation ends, making it INVISIBLE so the view still
 * takes its layout space.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorberex.sportsfan.footballfan.ChatActivity;

public final class ChatHideAnimatorListener extends AnimatorListenerAdapter {
    public final ChatActivity activity;

    public ChatHideAnimatorListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.animatedView.setVisibility(View.INVISIBLE);
    }
}
