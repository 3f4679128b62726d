package com.lorberex.sportsfan.footballfan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.R;
import com.lorberex.sportsfan.footballfan.views.BadgeTabLayout;

import app.chatdb.ChatDbHelper;
import app.lineup.BanterRoomFragment;
import app.lineup.ContactListFragment;
import app.lineup.MessageTabListener;

/**
 * The chat screen's two tabs: rooms (BanterRoomFragment, tab 0, badge = unread group/banter messages) and
 * chats (ContactListFragment, tab 1). The list fragments update the tab badges through the static fields.
 */
public class MessageFragment extends Fragment {
    public static BadgeTabLayout tabLayout;
    public static BadgeTabLayout badgeTabLayout;
    public static ChatDbHelper chatDbHelper;
    public static ChatDbHelper unreadCounts;
    public static String[] tabTitles;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        tabTitles = new String[]{getString(R.string.chat_tab_rooms), getString(R.string.chat_tab_chats)};
        chatDbHelper = ChatDbHelper.getInstance(requireContext());
        unreadCounts = chatDbHelper;
        ViewPager pager = root.findViewById(R.id.messagePager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new BanterRoomFragment() : new ContactListFragment();
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        tabLayout = root.findViewById(R.id.messageTabs);
        badgeTabLayout = tabLayout;
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new MessageTabListener(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        tabLayout = null;
        badgeTabLayout = null;
        super.onDestroyView();
    }

    /** Hides the soft keyboard of the focused view (on every tab change). */
    public static void hideKeyboard(MessageFragment fragment, View view) {
        InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
