/*
 * Its empty onClick changes no state, so a tap on the button it is set on does nothing beyond
 * being taken.
 */
package app.lineup;

import android.view.View;

/**
 * Stateless click listener (an R8 singleton lambda under a screen-like name) that
 * FixtureDetailFragment sets on its action button: it holds no fragment or activity, so the only
 * effect it can have is to take the tap, so that it does not reach the views behind the button.
 */
public final class FeedActivity implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
