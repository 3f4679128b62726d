/*
 * Hides the soft keyboard whenever a tab in MessageFragment is selected, unselected or reselected,
 * using whichever view holds focus in the host activity. When no view has focus, nothing happens.
 */
package app.lineup;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lorberex.sportsfan.footballfan.fragments.MessageFragment;

public final class MessageTabListener implements TabLayout.OnTabSelectedListener {
    public final MessageFragment fragment;

    public MessageTabListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        final View view = fragment.requireActivity().getCurrentFocus();
        if (view != null) {
            MessageFragment.hideKeyboard(fragment, view);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        final View view = fragment.requireActivity().getCurrentFocus();
        if (view != null) {
            MessageFragment.hideKeyboard(fragment, view);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        final View view = fragment.requireActivity().getCurrentFocus();
        if (view != null) {
            MessageFragment.hideKeyboard(fragment, view);
        }
    }
}
